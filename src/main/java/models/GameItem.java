/*
 * Immutable game tile: all three fields are final and are set only in the constructor.
 */
package models;

/**
 * A game type: its image, its name and the type code sent with a bid.
 */
public class GameItem {
    public final int image;
    public final String name;
    public final String type;

    public GameItem(int image, String name, String type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }
}
