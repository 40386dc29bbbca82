/*
 * Grid adapter that shows one logo and name per company and forwards taps to a click listener.
 * setCompanies replaces all rows. setLogo later patches logos into existing rows by company code
 * and redraws only the rows it changes.
 */
package app.companies.logos;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evrozo.mobile.framework.ui.BaseAdapter;

import app.mobile.client.companies.Layouts;
import app.companies.callbacks.CompanyClickListener;
import company.logo.CompanyLogo;

import java.util.List;

public class LogoAdapter<VH extends LogoHolder> extends BaseAdapter<CompanyLogo, VH> {

    private CompanyClickListener clickListener;

    public LogoAdapter(Context context, CompanyClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    /**
     * Uses the position captured when the row was bound to pick the tapped item.
     */
    private void onItemClicked(int position, View view) {
        clickListener.onCompanyClick(getItem(position));
    }

    @Override
    public int getLayoutResId(int viewType) {
        return Layouts.companyLogoItem;
    }

    @Override
    public VH createViewHolder(View view) {
        // Unchecked cast: the holder is always a plain LogoHolder, whatever VH is declared as.
        return (VH) new LogoHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Rows are bound before their logo arrives; the image stays cleared until a bitmap is
        // present.
        if (getItem(position).getLogo() != null) {
            holder.logoView.setImageBitmap(getItem(position).getLogo());
        } else {
            holder.logoView.setImageBitmap(null);
        }
        holder.nameView.setText(getItem(position).getCompany().getName());
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    public void setCompanies(List<CompanyLogo> companies) {
        clear2();
        addAll(companies);
        notifyDataSetChanged();
    }

    /**
     * Every row whose company code matches gets the bitmap, so duplicate codes are all updated; an
     * unknown code changes nothing.
     */
    public void setLogo(String companyCode, Bitmap logo) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getCompany().getCode().equals(companyCode)) {
                getItem(i).setLogo(logo);
                notifyItemChanged(i);
            }
        }
    }
}
