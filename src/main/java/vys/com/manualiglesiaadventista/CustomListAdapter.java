/*
 * Binds a list of NewsItem entries to rows of list_row_layout for a ListView, filling four
 * TextViews per row. Rows are recycled through a ViewHolder kept in each row's tag, so
 * findViewById runs only when a new row is inflated. On every bind, getView rereads the text size
 * and four theme flags from the "opciones_usuarios" preferences, so a change saved elsewhere shows
 * on the next redraw without a new adapter.
 */
package vys.com.manualiglesiaadventista;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference; count, items and row contents all come from it.
     */
    private ArrayList<NewsItem> listData;
    private LayoutInflater layoutInflater;
    SharedPreferences mispreferencias;



    public CustomListAdapter(Context aContext, ArrayList<NewsItem> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(aContext);
        mispreferencias = aContext.getSharedPreferences("opciones_usuarios", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so it is not the NewsItem's own id field.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_layout, null);
            holder = new ViewHolder();
            holder.headlineView = convertView.findViewById(R.id.title);
            holder.reporterNameView = convertView.findViewById(R.id.reporter);
            holder.nameid = convertView.findViewById(R.id.id);
            holder.color=convertView.findViewById(R.id.color);
            holder.reporterNameView.setMaxLines(2);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Falls back to 16 when no size has been saved.
        int tamano_letra = mispreferencias.getInt("tamano_textsize", 16);
        holder.headlineView.setTextSize(tamano_letra);



        // The flags are checked in order and each later match overwrites the earlier colour, so a
        // set thema4 wins with black; with none set, the headline keeps whatever colour the row
        // already had.
        boolean tema1 = mispreferencias.getBoolean("thema1", false);
        boolean tema2 = mispreferencias.getBoolean("thema2", false);
        boolean tema3 = mispreferencias.getBoolean("thema3", false);
        boolean tema4 = mispreferencias.getBoolean("thema4", false);
        if (tema1) { holder.headlineView.setTextColor(Color.WHITE); }
        if (tema2) { holder.headlineView.setTextColor(Color.WHITE); }
        if (tema3){ holder.headlineView.setTextColor(Color.WHITE); }
        if (tema4) { holder.headlineView.setTextColor(Color.BLACK); }

        // Headline and name are parsed as HTML, so the <br> and styled span built by the search
        // screen render as formatting.
        holder.headlineView.setText(Html.fromHtml(listData.get(position).getHeadline()));
        if(listData.get(position).getName()!=null)
            holder.reporterNameView.setText(Html.fromHtml(listData.get(position).getName()));
        holder.nameid.setText(listData.get(position).getid());
        // Name and color are written only when non-null, while the id is always set.
        if(listData.get(position).getcolor()!=null) {
            holder.color.setText(listData.get(position).getcolor());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView headlineView,nameid,color;
        TextView reporterNameView;
    }
}
