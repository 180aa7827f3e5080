// Replacement for the publisher's gift-code service: a gift and the props it holds.
package com.mt.act;

import java.util.ArrayList;
import java.util.Arrays;

public class Gift {
    public int id;
    public String name;
    public ArrayList<Prop> content;

    public Gift(int id, String name, Prop... props) {
        this.id = id;
        this.name = name;
        this.content = new ArrayList<>(Arrays.asList(props));
    }

    @Override
    public String toString() { return "Gift{id=" + id + ", name=" + name + ", content=" + content + "}"; }
}
