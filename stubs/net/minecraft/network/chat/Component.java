/** Stand-in for Minecraft's Component: a chat text with a colour. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting style;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** Host: the text. */
    public String getString() {
        return text;
    }

    /** Host: the colour. */
    public ChatFormatting getStyle() {
        return style;
    }
}
