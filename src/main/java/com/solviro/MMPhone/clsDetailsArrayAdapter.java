/*
 * List adapter that shows clsDetails entries. getView reuses or inflates a row, puts the entry's
 * Text in the data view, and reads the background preference again on every call. It then decodes
 * the entry's icon from the app assets. The list passed in is kept by reference and also handed to
 * the superclass, so getCount and getItem see the caller's list as it stands.
 */
package com.solviro.MMPhone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows an entry's text and an icon loaded from the assets path stored in its iconFile.
 */
public class clsDetailsArrayAdapter extends ArrayAdapter<clsDetails> {

    /**
     * The empty initial list is replaced by the constructor argument.
     */
    private List<clsDetails> Details = new ArrayList<clsDetails>();
    private int ViewResourceId;
    private Context context;

    public clsDetailsArrayAdapter(Context context, int textViewResourceId, List<clsDetails> objects) {
        super(context, textViewResourceId, objects);
        // Every row is inflated from this layout, which must contain the message_icon and data
        // views.
        this.ViewResourceId = textViewResourceId;
        this.context=context;
        this.Details = objects;
    }

    @Override
    public int getCount() {
        return this.Details.size();
    }

    @Override
    public clsDetails getItem(int index) {
        return this.Details.get(index);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // convertView is a recycled row when the list scrolls, so inflation happens only for new
        // rows.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(this.ViewResourceId, parent, false);
        }

        // details, DetailsIcon and DetailsData are fields that each call overwrites; their values
        // matter only within this call.
        details = getItem(position);

        DetailsIcon = (ImageView) row.findViewById(R.id.message_icon);
        DetailsData = (TextView) row.findViewById(R.id.data);

        DetailsData.setText(details.Text);
        
    	// Read on every row, so a change made on the settings screen shows once rows are drawn
    	// again.
    	SharedPreferences settings = context.getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);

        
        if (settings.getBoolean(clsGeneral.PREFS_BACKGROUND, false))
            row.setBackgroundColor(Color.BLACK);
        else
        	row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background));

        
        final String imgFilePath = details.iconFile;
        Bitmap bitmap;
		// On IOException, for example when iconFile names no asset, the trace is printed and the
		// icon is left unchanged. A recycled row then keeps the icon it showed before.
		try {
			InputStream in = context.getResources().getAssets().open(imgFilePath);
			bitmap = BitmapFactory.decodeStream(in);
			// If the stream can't be decoded, decodeStream returns null, and setImageBitmap(null)
			// clears the icon.
			in.close();
	        DetailsIcon.setImageBitmap(bitmap);
		
		} catch (IOException e) {
			e.printStackTrace();
		}

	    return row;
    }

    private ImageView DetailsIcon;
    private TextView DetailsData;
    clsDetails details;
}
