/*
 * Company page made of five WebViews, each showing one fixed paragraph of styled text.
 * onCreateView inflates activity_company, finds the five views, wraps each paragraph in a
 * justified HTML body and loads the result as inline HTML instead of from an address. onResume
 * sets the action bar title each time the page comes back to the front.
 */
package com.galderia.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galderia.R;

public class FragCompany extends Fragment {

    /**
     * Each instance keeps its own inflated view, so no view outlives its screen.
     */
    public View view;

    /**
     * attachToParent is false because container only supplies layout parameters and the fragment
     * manager adds the returned view itself; attaching it here as well would give the view a
     * second parent and throw.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_company, container, false);

        // Each id must exist in activity_company. Otherwise findViewById returns null and the
        // matching load call throws.
        WebView title = view.findViewById(R.id.webView1);
        WebView webView2 = view.findViewById(R.id.webView2);
        WebView webView3 = view.findViewById(R.id.webView3);
        WebView webView4 = view.findViewById(R.id.webView4);
        WebView webView5 = view.findViewById(R.id.webView5);


        // Each text is a full HTML document carrying its own colours. The String.format wrapper
        // below adds justified alignment around it. Loaded with a base URL, the text is not read
        // as a URL, so the '#' of its colours cuts nothing off.
        String webTitle = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>NOVA GEMS business operations span across the world of diamonds from rough to retail. NOVA GEMS is Ex-Partner of VERMA & SONS. Headquartered in Mumbai, with presence around the world including customers in United States, Europe, Middle-east and Far-east. Owner is into business since 1981.</body></html>";
        // Only the template is parsed for format codes and webTitle is put in place of %s as it
        // stands, so a percent sign inside a text is harmless, but one added to the template must
        // be written as %%.
        title.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle),
                "text/html", "utf-8", null);

        String webTitle2 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>Mr. ARUNKUMAR K. VERMA, the driving force behind the group, laid the foundation of NOVA GEMS in 2006, since then, company has experienced rapid growth.</body></html>";
        // A null base URL leaves relative links with no base, text/html with utf-8 tells the
        // WebView how to read the string, and the null last argument sets no history URL.
        webView2.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle2),
                "text/html", "utf-8", null);

        String webTitle3 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>NOVA GEMS came as diamond merchant and diamond exporter playing on principals of innovation and perseverance, the company is today's pioneer in offering top quality products and services to its esteemed clientele.</body></html>";
        webView3.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle3),
                "text/html", "utf-8", null);


        String webTitle4 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>NOVA GEMS is now managed by (partners) Mr. Arun Verma and sons, Mr. Rohan Verma and Mr. Kiran Verma who envision the company to be one of the finest diamond manufacturing, marketing and local trading entities across the world. Late Mahesh R. Verma was best supporter of NOVA GEMS. He was regarded as a visionary person, his contribution to this company will not be forgotten. It is this prudence and understanding of the industry that helps us achieve greater milestones and leading diamond exporter.</body></html>";
        webView4.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle4),
                "text/html", "utf-8", null);


        String webTitle5 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>By milestones, we just don't mean economically, we intent to conquer wholesale loose diamonds market, to become the most trusted diamond exporter in India, to avail wholesale diamonds for sale to our valued and prestigious clients. NOVA GEMS is specialized in 0.14 to 0.40 cts size parcels and certified stones.</body></html>";
        webView5.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle5),
                "text/html", "utf-8", null);

        return view;
    }

    /**
     * Set on every resume rather than once, so the title reads Company again whenever this page
     * returns to the front. The host must be an AppCompatActivity with a support action bar, or
     * the cast fails or setTitle throws on a null bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Company");
    }

}
