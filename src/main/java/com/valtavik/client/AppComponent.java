/*
 * Declares the application's Dagger component type with no exposed members.
 */
package com.valtavik.client;

public interface AppComponent {
}
