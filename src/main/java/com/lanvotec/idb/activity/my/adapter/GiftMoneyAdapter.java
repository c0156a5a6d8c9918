/*
 * Turns GiftMoney items into coloured cards, re-binding recycled rows through a GiftMoneyHolder
 * kept in each view's tag. setItems supplies the list by reference. getView first blanks the card,
 * then writes the owner type name and an expiry line. Finally one of five exact type strings
 * chooses the value text, unit, title, drawables and text colours.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.bean.GiftMoneyVo;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for GiftMoney cards from item_gift_money. Each card's value, unit, title and colours
 * depend on the owner type of its GiftMoneyVo. Every row's ripple view gets a
 * GiftMoneyClickListener for its item.
 */
public class GiftMoneyAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to read colours and strings from resources.
     */
    private Context context;
    /**
     * Starts empty. getView casts each element to GiftMoney.
     */
    private List items;
    private boolean selectable = false;
    /**
     * Package-visible. setListener overwrites it, and a null argument is stored as is.
     */
    GiftMoneyListener listener;

    public GiftMoneyAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    public void setListener(GiftMoneyListener listener) {
        this.listener = listener;
    }

    /**
     * A null list keeps the current one. The given list is held by reference, and the refresh runs
     * either way.
     */
    public void setItems(List items) {
        if (items != null && this.items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GiftMoneyHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_gift_money, null);
            viewHolder = new GiftMoneyHolder();
            ViewUtils.inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftMoneyHolder) view.getTag();
        }
        // The cast runs before the null check. An element of another type throws here, while a
        // null element leaves a blank grey card.
        GiftMoney giftMoney = (GiftMoney) items.get(position);
        // Every card starts blank and grey, so a recycled view shows nothing of the card bound
        // before. A missing vo or an empty owner type keeps it so; an owner type that matches none
        // of the branches below adds only the type name and the expiry text.
        viewHolder.amountText.setText("");
        // setBackgroundColor replaces any badge drawable that an earlier bind of this recycled
        // view set.
        viewHolder.amountText.setBackgroundColor(context.getResources().getColor(R.color.my_text_gray));
        viewHolder.valueText.setText("");
        viewHolder.unitText.setText("");
        viewHolder.titleText.setText("");
        viewHolder.subtitleText.setText("");
        viewHolder.subtitleText.setTextColor(context.getResources().getColor(R.color.my_text_gray));
        // Resource id 0 removes the ripple view's background.
        viewHolder.rippleView.setBackgroundResource(0);
        if (giftMoney != null) {
            GiftMoneyVo vo = giftMoney.getGiftMoneyVo();
            if (vo != null && !AppUtils.isEmpty(vo.getOwnerType())) {
                // The badge takes the owner type's display name. The subtitle puts a fixed label
                // before the expiration time.
                viewHolder.amountText.setText(vo.getOwnerTypename());
                viewHolder.subtitleText.setText("有效期："+giftMoney.getExpirationTime());
                // Value, unit, title and colours depend on the gift type
                if (vo.getOwnerType().equals("DOUBLE_RATE")) {
                    viewHolder.valueText.setText(context.getResources().getString(
                            R.string.double_rate));
                    viewHolder.valueText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.unitText.setText("");
                    viewHolder.unitText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.titleText.setText(context.getResources()
                            .getString(R.string.double_rate));
                    viewHolder.amountText
                            .setBackgroundResource(R.drawable.money_red);
                    viewHolder.subtitleText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.rippleView
                            .setBackgroundResource(R.drawable.rounded_red_red);
                } else if (vo.getOwnerType().equals("INCREMENT")) {
                    // INCREMENT prints bagAmount through string concatenation, with no rounding or
                    // grouping, followed by the 元 unit. Text and drawables are red.
                    viewHolder.valueText.setText("" + vo.getBagAmount());
                    viewHolder.valueText
                            .setTextColor(Color.parseColor("#f63456"));
                    viewHolder.unitText.setText("元");
                    viewHolder.unitText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.titleText.setText(context.getResources()
                            .getString(R.string.investment_fund));
                    viewHolder.amountText
                            .setBackgroundResource(R.drawable.money_red);
                    viewHolder.subtitleText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.rippleView
                            .setBackgroundResource(R.drawable.rounded_red_red);
                } else if (vo.getOwnerType().equals("INVESTMENT")) {
                    // INVESTMENT shows the same amount and unit as INCREMENT, but in teal text
                    // with the green badge and the blue ripple background.
                    viewHolder.valueText.setText("" + vo.getBagAmount());
                    viewHolder.valueText
                            .setTextColor(Color.parseColor("#29bbc9"));
                    viewHolder.unitText.setText("元");
                    viewHolder.unitText.setTextColor(Color
                            .parseColor("#29bbc9"));
                    viewHolder.titleText.setText(context.getResources()
                            .getString(R.string.interest_hike));
                    viewHolder.amountText
                            .setBackgroundResource(R.drawable.money_green);
                    viewHolder.subtitleText.setTextColor(Color
                            .parseColor("#29bbc9"));
                    viewHolder.rippleView
                            .setBackgroundResource(R.drawable.rounded_blue_blue);
                } else if (vo.getOwnerType().equals("INTEREST_RATE")) {
                    // INTEREST_RATE shows the rate hike followed by "%", all in orange with the
                    // orange drawables.
                    viewHolder.valueText.setText("" + vo.getRateHike());
                    viewHolder.valueText
                            .setTextColor(Color.parseColor("#f6b731"));
                    viewHolder.unitText.setText("%");
                    viewHolder.unitText.setTextColor(Color
                            .parseColor("#f6b731"));
                    viewHolder.titleText.setText(context.getResources()
                            .getString(R.string.financial_client));
                    viewHolder.amountText
                            .setBackgroundResource(R.drawable.money_orange);
                    viewHolder.subtitleText.setTextColor(Color
                            .parseColor("#f6b731"));
                    viewHolder.rippleView
                            .setBackgroundResource(R.drawable.rounded_orange_orange);
                } else if (vo.getOwnerType().equals("INVEST_COUPON")) {
                    // INVEST_COUPON shows the bag amount with no unit. The orange value colour set
                    // here is replaced by red a few lines below, so the card ends fully red.
                    viewHolder.valueText.setText("" + vo.getBagAmount());
                    viewHolder.valueText
                            .setTextColor(Color.parseColor("#f6b731"));
                    viewHolder.titleText.setText(context.getResources()
                            .getString(R.string.invest_coupon));
                    viewHolder.amountText
                            .setBackgroundResource(R.drawable.money_red);
                    viewHolder.subtitleText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.rippleView
                            .setBackgroundResource(R.drawable.rounded_red_red);
                    viewHolder.valueText.setTextColor(Color
                            .parseColor("#f63456"));
                    viewHolder.unitText.setText("");
                    viewHolder.unitText.setTextColor(Color
                            .parseColor("#f63456"));
                }
            }
        }
        // Each bind sets a new listener carrying this adapter and this position's item, even when
        // the item is null.
        viewHolder.rippleView.setOnRippleCompleteListener(new GiftMoneyClickListener(this, giftMoney));
        return view;
    }
}
