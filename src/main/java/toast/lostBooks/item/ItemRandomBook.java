/*
 * Turns one rubbing into a book from Library.nextSpawnBook, once per use. On the server side it
 * picks the book, records its id as found when blackouts drop, and strips the id. It then either
 * puts the book in place of an emptied stack or spawns it beside the player.
 */
package toast.lostBooks.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import toast.lostBooks.Blackouts;
import toast.lostBooks.TickHandler;
import toast.lostBooks.book.Library;
import toast.lostBooks.helper.BookHelper;

public class ItemRandomBook extends Item {

	public ItemRandomBook() {
		this.func_77637_a(CreativeTabs.field_78026_f);
		this.func_77625_d(16);
	}

	@Override
	public void func_77624_a(final ItemStack stack, @Nullable final World worldIn, final List<String> tooltip, final ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		tooltip.add("§7Right-click to dust off");
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
		// Set the cooldown
		player.func_184811_cZ().func_185145_a(this, 20);
		final ItemStack itemstack = player.func_184586_b(hand);
		if (!world.field_72995_K) {
			final ItemStack newBook = Library.nextSpawnBook(player);
			// A null book ends the use with FAIL and leaves the stack untouched, though the
			// cooldown set above still applies.
			if (newBook == null) {
				return new ActionResult<ItemStack>(EnumActionResult.FAIL, itemstack);
			}

			// Mark the book as found and refresh the blackouts
			final String id = BookHelper.getBookId(newBook);
			// Blank or missing ids are never recorded, and nothing is recorded while
			// DROP_BLACKOUTS is off.
			if (id != null && !id.isEmpty() && Blackouts.DROP_BLACKOUTS) {
				BookHelper.markBookAsFound(player, id);
				TickHandler.unloadBlackouts(world);
			}

			// Remove the book ID
			BookHelper.removeBookId(newBook);

			// Take rubbing
			if (!player.field_71075_bZ.field_75098_d) {
				itemstack.func_190918_g(1);
			}

			// If that was the last rubbing, rather than replace it, just set it to the book
			if (itemstack.func_190916_E() <= 0) {
				// Returning the book as the result puts it in the hand slot the emptied stack
				// held.
				return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, newBook);
			}

			// Give the book
			final EntityItem entityBook = player.func_70099_a(newBook, 0);
			entityBook.func_174867_a(0);
		}
		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, itemstack);

	}

}
