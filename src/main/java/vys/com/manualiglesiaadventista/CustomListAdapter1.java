/*
 * Renders NewsItem entries into list_row_layout rows for the chapter list, with the same binding
 * steps as CustomListAdapter. A ViewHolder stored in the row tag caches the four TextViews, so a
 * recycled row skips the lookups. Each getView call reads text size and theme flags from the
 * "opciones_usuarios" preferences again before filling the row from the entry at that position.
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

public class CustomListAdapter1 extends BaseAdapter {
    SharedPreferences mispreferencias;
    /**
     * Held by reference; getCount, getItem and getView all read this list directly.
     */
    private ArrayList<NewsItem> listData;
    private LayoutInflater layoutInflater;
    public CustomListAdapter1(Context aContext, ArrayList<NewsItem> listData) {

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
        // Ids are positions, so they shift if the list order changes.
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
        // Size defaults to 16 when the user never chose one.
        int tamano_letra = mispreferencias.getInt("tamano_textsize", 16);
        holder.headlineView.setTextSize(tamano_letra);



        // Flags are applied in sequence, so thema4 overrides the other three with black; if none
        // is true the headline colour is not touched.
        boolean tema1 = mispreferencias.getBoolean("thema1", false);
        boolean tema2 = mispreferencias.getBoolean("thema2", false);
        boolean tema3 = mispreferencias.getBoolean("thema3", false);
        boolean tema4 = mispreferencias.getBoolean("thema4", false);
        if (tema1) { holder.headlineView.setTextColor(Color.WHITE); }
        if (tema2) { holder.headlineView.setTextColor(Color.WHITE); }
        if (tema3){ holder.headlineView.setTextColor(Color.WHITE); }
        if (tema4) { holder.headlineView.setTextColor(Color.BLACK); }


        // Html.fromHtml turns markup in the headline and name into styled text.
        holder.headlineView.setText(Html.fromHtml(listData.get(position).getHeadline()));
        if(listData.get(position).getName()!=null)
            holder.reporterNameView.setText(Html.fromHtml(listData.get(position).getName()));
        holder.nameid.setText(listData.get(position).getid());
        // A null name or color leaves that view's text as it was.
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
