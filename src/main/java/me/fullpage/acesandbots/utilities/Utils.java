package me.fullpage.acesandbots.utilities;

import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils {

    /**
     * Takes one item off the stack in the player's hand, emptying the hand at the last one.
     */
    public static void removeSingleItemFromHand(Player player) {
        ItemStack item = player.getItemInHand();
        // A stack of exactly 1 falls through to the else branch and empties the hand.
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else {
            // A null item empties the hand rather than leaving a stack of zero.
            player.setItemInHand(null);
        }
    }

    public static long convertTime(long duration, TimeUnit from, TimeUnit to) {
        // TimeUnit.convert truncates, e.g. 90 seconds gives 1 minute, and stops at Long.MIN_VALUE
        // or Long.MAX_VALUE instead of overflowing.
        return to.convert(duration, from);
    }
}
