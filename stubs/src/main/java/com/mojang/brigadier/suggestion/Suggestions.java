// Part of a small working replacement for Brigadier (Mojang's command library), written for this
// mod's calls: the texts offered for a partly typed command line.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }
}
