/*
 * Copies a formatted address to the clipboard on long press and shows a snackbar saying whether a
 * shipping or billing address was copied.
 */
package app.orders;

import android.view.View;
import android.widget.LinearLayout;

import com.zenlebex.R;
import com.zenlebex.service.model.Address;

import java.util.ArrayList;

import app.binding.AddressItemBinding;
import app.scroll.ViewUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressLongClickListener implements View.OnLongClickListener {
    public final OrderGroupAdapter.AddressViewHolder viewHolder;
    public final Address address;
    public final AddressItemBinding binding;

    public AddressLongClickListener(OrderGroupAdapter.AddressViewHolder viewHolder, Address address, AddressItemBinding binding) {
        this.viewHolder = viewHolder;
        this.address = address;
        this.binding = binding;
    }

    @Override
    public final boolean onLongClick(View view) {
        OrderGroupAdapter.AddressViewHolder addressViewHolder = this.viewHolder;
        Address address = this.address;
        AddressItemBinding binding = this.binding;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(address.getFullName());
        // Optional lines such as additional info and phone are added only when non-empty, so the
        // copied text has no blank lines.
        if (address.getAdditionalInfo().length() > 0) {
            arrayList.add(address.getAdditionalInfo());
        }
        // A postal address contributes its street line; any other type contributes post number and
        // pack station as two lines. For example, a postal address with no extra info or phone
        // copies three lines: name, street and number, then postal code and city.
        if (address.getAddressType() == Address.Type.POSTALADDRESS) {
            arrayList.add(address.getStreetAndNumber());
        } else {
            arrayList.add(address.getPostNo());
            arrayList.add(address.getPackStation());
        }
        arrayList.add(address.getPostalCodeAndCity());
        if (address.getPhoneNo().length() > 0) {
            arrayList.add(address.getPhoneNo());
        }
        // Joins the lines with newlines; a limit of -1 means no truncation, so the "..." marker is
        // never added.
        String text = CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null);
        LinearLayout root = binding.getRoot();
        ViewUtilsKt.copyToClipboard(root, "address", text);
        // An address kind equal to the view holder's delivery label counts as shipping; every
        // other value counts as billing.
        int titleRes = Intrinsics.areEqual(address.getAddressKind(), addressViewHolder.getDeliveryLabel())
                ? R.string.shipping_address_copied
                : R.string.billing_address_copied;
        String message = root.getContext().getString(titleRes);
        ViewUtilsKt.showSnackbar(root, message, "", () -> Unit.INSTANCE);
        return true;
    }
}
