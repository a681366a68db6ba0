/*
 * Declares an empty model class with no fields or methods.
 */
package com.galtarel.calixtina.data.model;

public class Images {

}
