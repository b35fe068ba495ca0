/*
 * Feeds a list of AccountDetailItem rows, each showing five text columns. getView inflates a row
 * layout only when no recycled view is offered. It binds the row's six child views into an
 * AccountDetailsBinding and stores an AccountDetailsHolder as the root view's tag, so recycled
 * rows skip the lookup. Every call, new or recycled, then writes all five column texts and sets
 * the row background by position parity, which gives alternating stripes.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.AccountDetailsBinding;

import app.views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

public final class AccountDetailsAdapter extends BaseAdapter {

  /**
   * Backing list read by getCount, getItem and getView. It is the caller's list itself, not a
   * copy, so changes to it show after notifyDataSetChanged.
   */
  public ArrayList<AccountDetailItem> items;
  /**
   * Binding of the most recently inflated row. Each new inflation replaces it, so it does not
   * track any particular position.
   */
  public AccountDetailsBinding binding;

  /**
   * Tag object cached on each row root, so a recycled convertView gets its bound children back
   * without another lookup.
   */
  public static final class AccountDetailsHolder {
    public View root;
    public AccountDetailsBinding binding;

    public AccountDetailsHolder(AccountDetailsBinding binding) {
      root = binding.root;
      this.binding = binding;
    }
  }

  public AccountDetailsAdapter(Context context, ArrayList<AccountDetailItem> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The position doubles as the id, so an item's id changes when rows before it are added or
    // removed.
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AccountDetailsHolder holder;

    if (convertView == null) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_details_list_adapter, parent, false);
      // Views are looked up in order; the first one missing is reported
      AccountDetailsBinding rowBinding = null;
      // Example: if contentLayout and contentText1 are found but contentText2 is not, missingId
      // was set to R.id.contentText2 just before that lookup, rowBinding stays null, and the
      // exception names that resource.
      int missingId = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.contentLayout);
      if (contentLayout != null) {
        missingId = R.id.contentText1;
        TextView contentText1 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText1);
        if (contentText1 != null) {
          missingId = R.id.contentText2;
          TextView contentText2 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText2);
          if (contentText2 != null) {
            missingId = R.id.contentText3;
            TextView contentText3 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText3);
            if (contentText3 != null) {
              missingId = R.id.contentText4;
              TextView contentText4 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText4);
              if (contentText4 != null) {
                missingId = R.id.contentText5;
                TextView contentText5 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText5);
                if (contentText5 != null) {
                  // The inflated root is cast to RelativeLayout, so the layout's top view must be
                  // one or this throws ClassCastException.
                  rowBinding = new AccountDetailsBinding((RelativeLayout) view, contentLayout, contentText1,
                      contentText2, contentText3, contentText4, contentText5);
                }
              }
            }
          }
        }
      }
      if (rowBinding == null) {
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      binding = rowBinding;
      holder = new AccountDetailsHolder(binding);
      holder.root = binding.root;
      holder.root.setTag(holder);
    } else {
      // Relies on convertView having been produced by this method with its tag set at inflation; a
      // view with another tag fails the cast.
      holder = (AccountDetailsHolder) convertView.getTag();
    }

    // All five texts are rewritten on every bind, so a recycled row never shows the previous
    // item's values.
    holder.binding.contentText1.setText(items.get(position).firstColumn);
    holder.binding.contentText2.setText(items.get(position).secondColumn);
    holder.binding.contentText3.setText(items.get(position).thirdColumn);
    holder.binding.contentText4.setText(items.get(position).fourthColumn);
    holder.binding.contentText5.setText(items.get(position).fifthColumn);

    // Example: position 3 gives 1 and a blue_5 background; position 4 gives 0 and a transparent
    // one. Positions are non-negative, so only 0 and 1 occur.
    int i = position % 2;

    if (i == 1) {
      holder.binding.contentLayout.setBackgroundResource(R.color.blue_5);
    } else if (i == 0) {
      // Setting transparent also clears a blue background left on a recycled
      // row.
      holder.binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    return holder.root;
  }
}
