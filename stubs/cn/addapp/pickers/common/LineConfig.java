// Stand-in for AndroidPicker's LineConfig: divider settings; the plain list dialog of SinglePicker draws no divider lines.
package cn.addapp.pickers.common;

public class LineConfig {
    public enum DividerType { FILL, WRAP }

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }

    public void setDividerType(DividerType dividerType) {
    }
}
