/*
 * Our Works page of seven WebViews, each showing one fixed paragraph of styled text. onCreateView
 * inflates activity_our_works, looks up the seven views, wraps each paragraph in a justified HTML
 * body with String.format and loads the result as inline HTML. Apart from the inflated view the
 * fragment keeps no state, and onResume sets the action bar title each time it comes back to the
 * front.
 */
package com.galderia.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galderia.R;

public class FragOurWorks extends Fragment {

    /**
     * Reassigned on every onCreateView, so after the first call it points at the latest inflate of
     * activity_our_works.
     */
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_our_works, container, false);

        // Variable numbers follow the order of the texts, not the id suffixes: work2 to work7 use
        // webView1, webView11, webView2, webView22, webView3 and webView33, so a renamed id in the
        // layout must be found here by id, not by variable number.
        WebView work1 = view.findViewById(R.id.webView);
        WebView work2 = view.findViewById(R.id.webView1);
        WebView work3 = view.findViewById(R.id.webView11);
        WebView work4 = view.findViewById(R.id.webView2);
        WebView work5 = view.findViewById(R.id.webView22);
        WebView work6 = view.findViewById(R.id.webView3);
        WebView work7 = view.findViewById(R.id.webView33);

        // Each text is a full HTML document with its own colours. String.format wraps it once more
        // to add justified alignment, the same for all seven blocks. Loaded with a base URL, the
        // text is not read as a URL, so the '#' of its colours cuts nothing off.
        String webTitle1 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>NOVA GEMS deals in the world's finest round and fancy diamonds. More than Eighty percent of our rounds are judged Triple EX for excellence in cut, polish and symmetry. Through our commitment to the highest standards, we deal in exclusive solitaires that range from 0.30 to 10.00 carats, from D to M colors, and from FL to I1 clarities in Lab GIA, HRD & IGI. And non-certified parcels 0.14 to 0.40 carats.</body></html>";
        // Every id above must exist in activity_our_works, or the matching load call throws on
        // a null view.
        work1.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle1),
                "text/html", "utf-8", null);

        // The outer style attribute works unquoted only because text-align:justify has no space in
        // it; adding a second property after a semicolon and a space would need quotes around the
        // whole value.
        String webTitle2 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>Embracing our vision and values will strengthen our brand and make our customers as proud to buy diamonds from us as we are to sell them.</body></html>";
        // With webTitle2 the call yields <html><body style=text-align:justify>
        // <html><head>…</head><body>Embracing our vision…</body></html> </body></Html>, which the
        // WebView then renders.
        work2.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle2),
                "text/html", "utf-8", null);


        String webTitle3 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>NOVA GEMS continually motivates & trains it's all employees to providing its VAS (Value Added Services) to members.</body></html>";
        work3.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle3),
                "text/html", "utf-8", null);


        String webTitle4 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>'Alone we can do so little, together we can do so much'.Our highly qualified team enables us to wholesale loose diamond with utmost professionalism.</body></html>";
        work4.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle4),
                "text/html", "utf-8", null);


        String webTitle5 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>We have best quality diamonds for sale, if you would like to have more knowledge about diamonds for sale, our team will assist you at every stage and make your experience world class.</body></html>";
        work5.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle5),
                "text/html", "utf-8", null);


        // In a Java string \' is just an apostrophe, so webTitle6 shows the same single quotes
        // that webTitle4 writes without backslashes.
        String webTitle6 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>\'Our focus is making customer relations, sales may follow\'. This has always been our motto, and is the reason for our impeccable reputation in the industry.</body></html>";
        work6.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle6),
                "text/html", "utf-8", null);


        // The wrapper template is repeated at all seven calls here and at the five in FragCompany,
        // so a change to the alignment must be made at each call.
        String webTitle7 = "<html><head><style type=\"text/css\">body{color:#00768e; background-color: #f2f2f2;}</style></head><body>We are proud to provide express services to our customer. Our marketing team is known for its prompt follow up consistent understanding of customer requirement. Our train work force helps us meet customer expectation well in time.</body></html>";
        work7.loadDataWithBaseURL(null, String.format("<html><body style=text-align:justify> %s </body></Html>", webTitle7),
                "text/html", "utf-8", null);

        return view;
    }

    /**
     * Casts the host to AppCompatActivity, so this fragment must live in one that has a support
     * action bar; otherwise the cast fails or setTitle throws on a null bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Our Works");
    }

}
