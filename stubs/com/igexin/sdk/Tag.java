// Stands in for the Getui push SDK 2.x (com.igexin.sdk.Tag): a tag the push service files this device under.
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
