/*
 * Handles the swap button between the "from" and "to" wallet slots of WalletFragment. It starts
 * the swap icon animation and then acts on the two selection flags. With only one slot filled it
 * moves that wallet to the other slot; with both filled it exchanges them; with neither filled
 * only the animation runs. Each path keeps four things in step: the selectedAsFrom and
 * selectedAsTo flags on walletList entries, which walletAdapter redraws, fromIndex and toIndex,
 * the selectedFromWallet and selectedToWallet objects, and each slot's image, name and border.
 */
package app.account;

import android.view.View;
import android.view.animation.Animation;

import app.callback.ImageLoadCallback;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.ui2.ViewClickGuard;

import com.live.rhino.R;

public final class WalletSwapClickListener implements View.OnClickListener {
    public final WalletFragment walletFragment;
    public final Animation animation;

    public WalletSwapClickListener(WalletFragment walletFragment, Animation animation) {
        this.walletFragment = walletFragment;
        this.animation = animation;
    }

    public void onClick(View v) {
        ViewClickGuard.getInstance().disableBriefly(v);
        walletFragment.binding.swapIcon.startAnimation(animation);

        // True when exactly one of the two flags is set.
        if((walletFragment.hasFromSelection && !walletFragment.hasToSelection) ||
                (!walletFragment.hasFromSelection && walletFragment.hasToSelection)) {

            // Flipping both flags moves the single selection to the other side; for example,
            // from=true, to=false becomes from=false, to=true.
            walletFragment.hasFromSelection = !walletFragment.hasFromSelection;
            walletFragment.hasToSelection = !walletFragment.hasToSelection;

            // The flags are already flipped here: only "from" was selected before
            if(!walletFragment.hasFromSelection && walletFragment.hasToSelection) {
                // fromIndex still points at the wallet chosen as "from"; that wallet becomes the
                // "to" wallet.
                walletFragment.walletList.get(walletFragment.fromIndex).selectedAsFrom = false;
                walletFragment.binding.fromWalletImage.setImageDrawable(null);
                walletFragment.binding.fromWalletName.setText("");
                walletFragment.binding.fromWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_white_border);

                // Order matters: toIndex takes fromIndex before fromIndex is reset, and the list
                // flags change before the adapter redraw.
                walletFragment.toIndex = walletFragment.fromIndex;
                walletFragment.walletList.get(walletFragment.toIndex).selectedAsTo = true;

                walletFragment.walletAdapter.notifyDataSetChanged();
                // The from side is now empty, so fromIndex is reset to 0 while hasFromSelection
                // stays false.
                walletFragment.fromIndex = 0;

                String imageUrl = walletFragment.walletList.get(walletFragment.toIndex).imageUrl;
                // The chosen wallet object moves to the to side, and the from side gets a new
                // TransferWallet.
                walletFragment.selectedToWallet = walletFragment.selectedFromWallet;
                walletFragment.selectedFromWallet = new TransferWallet();

                if(imageUrl != null && !imageUrl.isEmpty()) {
                    // The result is discarded; requireActivity throws IllegalStateException when
                    // the fragment has no activity, which stops the image load at this point.
                    walletFragment.requireActivity();

                    // A non-empty URL is loaded through ImageLoader, with the logo as both
                    // placeholder and error image. Otherwise a wallet named exactly "Main Wallet"
                    // gets the coins image and any other wallet gets the logo.
                    ImageRequest request = ImageLoader.getInstance().load(imageUrl);

                    request.fitToView = true;
                    request.options.resizeEnabled = true;
                    request.placeholderResId = R.drawable.logo;
                    request.errorResId = R.drawable.logo;
                    request.into(walletFragment.binding.toWalletImage, new ImageLoadCallback());
                }
                else if(walletFragment.walletList.get(walletFragment.toIndex).name.equals("Main Wallet")) {
                    walletFragment.binding.toWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.coins_image, null));
                }
                else {
                    walletFragment.binding.toWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.logo, null));
                }
                walletFragment.binding.toWalletName.setText(walletFragment.walletList.get(walletFragment.toIndex).name);
                // A filled "to" slot gets the light blue border and a filled "from" slot the
                // yellow one, while an emptied slot goes back to the white border.
                walletFragment.binding.toWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_lightblue_border);
            } else if(walletFragment.hasFromSelection && !walletFragment.hasToSelection) {
                // Only "to" was selected before the flip; this branch mirrors the one above with
                // the two sides exchanged.
                walletFragment.walletList.get(walletFragment.toIndex).selectedAsTo = false;
                walletFragment.binding.toWalletImage.setImageDrawable(null);
                walletFragment.binding.toWalletName.setText("");
                walletFragment.binding.toWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_white_border);

                // toIndex is copied into fromIndex before it is reset to 0, so the moved wallet
                // keeps its list position.
                walletFragment.fromIndex = walletFragment.toIndex;
                walletFragment.walletList.get(walletFragment.fromIndex).selectedAsFrom = true;
                walletFragment.walletAdapter.notifyDataSetChanged();

                walletFragment.toIndex = 0;

                String imageUrl = walletFragment.walletList.get(walletFragment.fromIndex).imageUrl;
                // The chosen wallet object moves to the from side, and the to side gets a new
                // TransferWallet.
                walletFragment.selectedFromWallet = walletFragment.selectedToWallet;
                walletFragment.selectedToWallet = new TransferWallet();

                if(imageUrl != null && !imageUrl.isEmpty()) {
                    walletFragment.requireActivity();

                    ImageRequest request = ImageLoader.getInstance().load(imageUrl);

                    request.fitToView = true;
                    request.options.resizeEnabled = true;
                    request.placeholderResId = R.drawable.logo;
                    request.errorResId = R.drawable.logo;
                    request.into(walletFragment.binding.fromWalletImage, new ImageLoadCallback());
                }
                else if(walletFragment.walletList.get(walletFragment.fromIndex).name.equals("Main Wallet")) {
                    walletFragment.binding.fromWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.coins_image, null));
                }
                else {
                    walletFragment.binding.fromWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.logo, null));
                }
                walletFragment.binding.fromWalletName.setText(walletFragment.walletList.get(walletFragment.fromIndex).name);
                walletFragment.binding.fromWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_yellow_border);
            }

        } else if(walletFragment.hasFromSelection && walletFragment.hasToSelection) {
            // Example: "from" at index 2 and "to" at index 5. Entry 2 becomes selectedAsTo and
            // entry 5 selectedAsFrom, and after the index swap fromIndex is 5 and toIndex is 2.
            walletFragment.walletList.get(walletFragment.fromIndex).selectedAsFrom = false;
            walletFragment.walletList.get(walletFragment.fromIndex).selectedAsTo = true;

            walletFragment.walletList.get(walletFragment.toIndex).selectedAsTo = false;
            walletFragment.walletList.get(walletFragment.toIndex).selectedAsFrom = true;
            walletFragment.walletAdapter.notifyDataSetChanged();

            // The indices are exchanged through a temporary, so afterwards fromIndex names the
            // wallet that was "to".
            int temp = walletFragment.fromIndex;
            walletFragment.fromIndex = walletFragment.toIndex;
            walletFragment.toIndex = temp;

            // Both URLs are read after the index swap, so ogImageUrl belongs to the new "from"
            // wallet and swappedImageUrl to the new "to" wallet.
            String ogImageUrl = walletFragment.walletList.get(walletFragment.fromIndex).imageUrl;
            String swappedImageUrl = walletFragment.walletList.get(walletFragment.toIndex).imageUrl;

            Wallet tempTransfer;
            // The wallet objects are exchanged through a temporary in the same way as the indices.
            tempTransfer = walletFragment.selectedFromWallet;
            walletFragment.selectedFromWallet = walletFragment.selectedToWallet;
            walletFragment.selectedToWallet = tempTransfer;

            if(ogImageUrl != null && !ogImageUrl.isEmpty()) {
                walletFragment.requireActivity();

                ImageRequest request = ImageLoader.getInstance().load(ogImageUrl);

                request.fitToView = true;
                request.options.resizeEnabled = true;
                request.placeholderResId = R.drawable.logo;
                request.errorResId = R.drawable.logo;
                request.into(walletFragment.binding.fromWalletImage, new ImageLoadCallback());
            }
            else if(walletFragment.walletList.get(walletFragment.fromIndex).name.equals("Main Wallet")) {
                walletFragment.binding.fromWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.coins_image, null));
            }
            else {
                walletFragment.binding.fromWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.logo, null));
            }

            if(swappedImageUrl != null && !swappedImageUrl.isEmpty()) {
                walletFragment.requireActivity();

                ImageRequest request = ImageLoader.getInstance().load(swappedImageUrl);

                request.fitToView = true;
                request.options.resizeEnabled = true;
                request.placeholderResId = R.drawable.logo;
                request.errorResId = R.drawable.logo;
                request.into(walletFragment.binding.toWalletImage, new ImageLoadCallback());
            }
            else if(walletFragment.walletList.get(walletFragment.toIndex).name.equals("Main Wallet")) {
                walletFragment.binding.toWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.coins_image, null));
            }
            else {
                walletFragment.binding.toWalletImage.setImageDrawable(walletFragment.requireActivity().getResources().getDrawable(R.drawable.logo, null));
            }

            // Borders are left as they are here, because both slots stay filled and each box keeps
            // its own side's color.
            walletFragment.binding.fromWalletName.setText(walletFragment.walletList.get(walletFragment.fromIndex).name);
            walletFragment.binding.toWalletName.setText(walletFragment.walletList.get(walletFragment.toIndex).name);
        }
    }

}
