/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.garteza.gowheat.model;

public class UserPosTypeBean {
}
