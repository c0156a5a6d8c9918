/*
 * Shows a fixed list of banks read from the bank_info.txt asset, with a logo, a name, an optional
 * limit line and a highlight for the marked bank. The constructor parses the asset once into
 * banks. selectBank and highlightBank mark entries by account value through their default flag,
 * and getView paints each row from that flag. compact is fixed at construction and hides the limit
 * line.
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
import com.lanvotec.idb.activity.my.bean.Bank;
import com.lanvotec.idb.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Only loadBanks fills this list, from the constructor. Its order is the asset's line order,
     * and getItem positions follow it.
     */
    private List banks = new ArrayList();

    /**
     * When true, each row's limit line is hidden.
     */
    private boolean compact;

    public BankListAdapter(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
        // If the asset cannot be opened or read, the error is only printed. The adapter then shows
        // no rows, or only the banks parsed before a read failure.
        try {
            loadBanks(this.context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Each line of the asset holds six fields separated by '/'
    private void loadBanks(Context context) throws IOException {
        InputStream in = context.getAssets().open("bank_info.txt");
        if (in != null) {
            InputStreamReader streamReader = new InputStreamReader(in);
            // Closing the buffered reader also closes the reader and asset stream beneath it,
            // including when readLine throws.
            try (BufferedReader bufferedReader = new BufferedReader(streamReader)) {
                String line;
                while((line = bufferedReader.readLine()) != null) {
                    Bank bank = new Bank();
                    // String.split drops trailing empty fields. So a line such as "a/b/c/d/e/"
                    // yields five parts and is skipped, as are blank lines and lines with a
                    // seventh field.
                    String[] bankValues = line.split("/");
                    if (bankValues == null) {
                        continue;
                    }
                    if (bankValues.length != 6) {
                        continue;
                    }
                    // Field order is account, account name, branch, city, province, code. A Bank
                    // is added only after all six are set.
                    bank.setBankAccount(bankValues[0]);
                    bank.setBankAccountName(bankValues[1]);
                    bank.setBankBranch(bankValues[2]);
                    bank.setBankCity(bankValues[3]);
                    bank.setBankProvince(bankValues[4]);
                    bank.setBankCode(bankValues[5]);
                    banks.add(bank);
                }
            }
        }
    }

    /**
     * Sets the default flag on every loaded bank whose account equals the given bank's account and
     * clears it on all others, so no match clears every flag. A null bank or empty account leaves
     * the flags untouched but still refreshes the list.
     */
    public void selectBank(Bank bank) {
        if (bank != null) {
            if (!AppUtils.isEmpty(bank.getBankAccount())) {
                if (banks != null && banks.size() > 0) {
                    for (int i = 0; i < banks.size(); i++) {
                        if (bank.getBankAccount().equals(((Bank) banks.get(i)).getBankAccount())) {
                            ((Bank) banks.get(i)).setDefaultFlag(true);
                        } else {
                            ((Bank) banks.get(i)).setDefaultFlag(false);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks banks exactly as selectBank does: afterwards only banks with the given account have
     * the flag set.
     */
    public void highlightBank(Bank bank) {
        if (bank != null) {
            if (!AppUtils.isEmpty(bank.getBankAccount())) {
                for (int i = 0; i < banks.size(); i++) {
                    if (bank.getBankAccount().equals(((Bank) banks.get(i)).getBankAccount())) {
                        ((Bank) banks.get(i)).setDefaultFlag(true);
                    } else {
                        ((Bank) banks.get(i)).setDefaultFlag(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BankViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bank,
                    null);
            viewHolder = new BankViewHolder();
            ViewUtils.inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BankViewHolder) view.getTag();
        }

        Bank bank = (Bank) banks.get(position);
        if (bank != null) {
            viewHolder.nameView.setText(bank.getBankAccountName());
            if (compact) {
                viewHolder.limitView.setVisibility(View.GONE);
            } else {
                viewHolder.limitView.setVisibility(View.VISIBLE);
                // The limit line joins the third, fourth and fifth asset fields of the bank with
                // fixed labels.
                viewHolder.limitView.setText("单笔限额"+bank.getBankBranch()+",日累计"+bank.getBankCity()+",单月"+bank.getBankProvince());
            }
            // The logo is looked up by name from the first field: an account of "abc" asks
            // AppUtils.getDrawableId for "bank_abc".
            String bankId = "bank_"+bank.getBankAccount();
            viewHolder.logo.setBackgroundResource(AppUtils.getDrawableId(context,
                    bankId));
            // Every bind repaints both the container and the daily view, so a recycled row never
            // keeps another bank's highlight.
            if (bank.getDefaultFlag()) {
                viewHolder.container.setBackgroundColor(Color
                        .parseColor("#63B8FF"));
                viewHolder.dailyView.setBackgroundColor(Color.parseColor("#63B8FF"));
            } else {
                viewHolder.container
                        .setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.dailyView.setBackgroundColor(Color.parseColor("#efefef"));
            }

        }
        return view;
    }
}
