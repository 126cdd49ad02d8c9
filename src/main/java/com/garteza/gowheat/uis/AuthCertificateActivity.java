package com.garteza.gowheat.uis;

/**
 * Authorization certificate page: the "url" extra in a web view.
 */
public class AuthCertificateActivity extends H5Activity {
}
