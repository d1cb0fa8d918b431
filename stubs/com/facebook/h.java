// Stands in for Facebook's FacebookCallback: success, cancel, error.
package com.facebook;

public interface h<T> {
    void a(T result);
    void a();
    void a(j error);
}
