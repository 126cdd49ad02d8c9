/*
 * Holds a user's current level, a protection time with its label, a message, an expiry date, and
 * the list of levels that can be chosen. LevelBean implements PickItemInterface, so a picker can
 * read each level's name and toggle its selected state through that interface alone. All other
 * members only store and return values.
 */
package com.garteza.gowheat.model;

import com.garteza.gowheat.utils.PickItemInterface;

import java.util.List;

public class LevelInfoBean {

    private String CurrentLevel;
    private String ProtectTime;
    private String ProtectTimeField;
    private String Message;
    private String ExpireDate;
    private List<LevelBean> Levels;

    public String getCurrentLevel() {
        return CurrentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        CurrentLevel = currentLevel;
    }

    public String getProtectTime() {
        return ProtectTime;
    }

    public void setProtectTime(String protectTime) {
        ProtectTime = protectTime;
    }

    public String getProtectTimeField() {
        return ProtectTimeField;
    }

    public void setProtectTimeField(String protectTimeField) {
        ProtectTimeField = protectTimeField;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public List<LevelBean> getLevels() {
        return Levels;
    }

    public void setLevels(List<LevelBean> levels) {
        Levels = levels;
    }

    public static class LevelBean implements PickItemInterface {

        private int Id;
        private String Name;
        /**
         * Days is a string, so no date or number arithmetic is done in this class.
         */
        private String Days;
        /**
         * Selection is local state that defaults to false and changes only through setSelect.
         * Nothing here clears the other levels when one is selected, so keeping a single choice is
         * up to the caller.
         */
        private boolean isSelect;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }

        @Override
        public String getName() {
            return Name;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String days) {
            Days = days;
        }

        @Override
        public boolean isSelect() {
            return isSelect;
        }

        @Override
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
