// Stands in for Facebook's FacebookException.
package com.facebook;

public class j extends RuntimeException {
}
