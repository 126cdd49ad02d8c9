package com.garteza.gowheat.uis;

/**
 * Customer service page: the "url" extra in a web view.
 */
public class ServiceActivity extends H5Activity {
}
