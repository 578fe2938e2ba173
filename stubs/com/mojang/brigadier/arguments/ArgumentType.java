/** Stand-in for Brigadier's ArgumentType: turns a word into an argument value. */
package com.mojang.brigadier.arguments;

@FunctionalInterface
public interface ArgumentType<T> {
    T parse(String word);
}
