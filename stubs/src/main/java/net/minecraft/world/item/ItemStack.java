// Stand-in for the game's item stack: an item and a count.
package net.minecraft.world.item;

public class ItemStack {
    /**
     * An empty stack gives a null item here, while the game gives air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41613_() {
        return count;
    }
}
