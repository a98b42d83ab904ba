/*
 * Shows an HTML string from the "L" entry; the cast requires the inflated layout's root to be the
 * WebView itself.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPHTMLViewTableViewCell extends VPTableViewCell {

    public VPHTMLViewTableViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        mView = (LayoutInflater.from(this.ctx)).inflate(R.layout.vp_html_view_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        // With a null base URL, relative links in the HTML have no page to resolve against; the
        // content is decoded as UTF-8.
        String html = HashMapHelper.getString(values, "L");
        ((WebView) mView).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private static final String _TAG = VPHTMLViewTableViewCell.class.getCanonicalName();
}
