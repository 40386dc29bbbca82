/*
 * Row view holder for a logo grid item that resolves its image and name views once at
 * construction, so binding avoids repeated lookups.
 */
package app.companies.logos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobile.client.companies.Ids;

public class LogoHolder extends RecyclerView.ViewHolder {

    public ImageView logoView;

    public TextView nameView;

    public LogoHolder(View itemView) {
        super(itemView);
        logoView = (ImageView) itemView.findViewById(Ids.companyLogo);
        nameView = (TextView) itemView.findViewById(Ids.companyName);
    }
}
