// Replacement for the publisher's gift-code service: one prop of a gift.
package com.mt.act;

public class Prop {
    public String name;
    public int count;

    public Prop(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public String toString() { return name + "x" + count; }
}
