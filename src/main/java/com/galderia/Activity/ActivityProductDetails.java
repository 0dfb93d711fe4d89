/*
 * Shows one stone's details from string extras sent by the caller, and lets the user share them,
 * open the image full size, follow the certificate link and watch a video in a popup. onCreate
 * does all the work in one pass. It binds the views and builds the video popup. It then reads each
 * extra, appending grading values to sharingContent as it goes. Last, it fills the text views and
 * computes the total from the text they display. The click listeners set up there read the same
 * fields later (strhopno, sharingContent, strCerificateImage, strVideo, strDimondImage). Image and
 * video extras use the text "null" to mean none.
 */
package com.galderia.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.galderia.R;
import com.galderia.Service.Globalclass;
import com.galderia.Service.Network;
import com.galderia.Service.UserFunction;

public class ActivityProductDetails extends AppCompatActivity {

    /*
    * View Objects
    * */
    TextView  hop, rate, off, certi_no, cut, carat, shape, color, clarity;
    TextView polish, sym, lab, depth, Remark, Black, tab, rap, tinch, new_arr;
    TextView rev_stck, curr_stck, certi_img, flour, lwd, video, totalAmt;
    ImageView diamond_ig, btn_share, close;
    Globalclass glbclass;
    WebView Video;
    Toolbar toolbar;

    UserFunction user;
    ProgressDialog dialog;
    private static FragmentManager fragmentManager;

    //for navigation drawer
    private static DrawerLayout mDrawerLayout;
    private static NavigationView navigationView;
    private static ActionBarDrawerToggle mDrawerToggle;

    /**
     * Values copied from the launching intent's extras; each is shown verbatim in its TextView,
     * with no formatting or unit added.
     */
    String strhopno, strRate, strCertNo, strCut, strCarat, strShape, strColor, strClar, strFlour, strCerificateImage, strVideo;
    String strLab, strCurrentStock,strReviedStock, strNewArrival, strPolish, strSymm, strCreatedDt, strCreatedBy, strmodifiedDate;
    String strModifiedBy, strInActive, strClarity, strRemark, strBlack, strTab, strDepth, strCulet, strGridle, strTotalAmt;
    private View popupview2;
    private AlertDialog popupwindow2;
    String strLWDiam, strDiscount, strRap, strTinch, strsr_no, strDimondImage;
    Network net;

    /*
    *dynamic share
    *
    * */
    String sharingContent = "", ShareVideo;
    /**
     * Base of the shared link; the share button appends the stone ID, so hop "R42660" gives
     * "...ProductDetails.aspx?Id=R42660".
     */
    String shareurl = "http://shop.example/ProductDetails.aspx?Id=";
    String shareuristockId;
    double tot;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        btn_share = findViewById(R.id.btnShare);
        hop = findViewById(R.id.hop_no);
        rate = findViewById(R.id.title_rate);
        off = findViewById(R.id.title_off);
        certi_no = findViewById(R.id.title_cert);
        cut = findViewById(R.id.cut);
        carat = findViewById(R.id.cts);
        shape = findViewById(R.id.shape);
        polish = findViewById(R.id.polish);
        sym = findViewById(R.id.symmetry);
        lwd = findViewById(R.id.lwdiam);
       depth = findViewById(R.id.depth);
        tab = findViewById(R.id.tab);
        lab = findViewById(R.id.lab);
        Remark = findViewById(R.id.title_Remark);
        Black = findViewById(R.id.black);
        rap = findViewById(R.id.rap);
        tinch = findViewById(R.id.tinch);
        new_arr = findViewById(R.id.newarr);
        rev_stck = findViewById(R.id.revisedStock);
        curr_stck = findViewById(R.id.currentStock);
        certi_img = findViewById(R.id.certi_url);
        color = findViewById(R.id.color);
        flour = findViewById(R.id.flour);
        diamond_ig = findViewById(R.id.diamond_img);
        video = findViewById(R.id.title_video);

        clarity = findViewById(R.id.clarity);
        totalAmt = findViewById(R.id.AmtRateCrt);

        // Created once here and only shown by showCustomDialog, so its theme is fixed at creation.
        dialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        // The video popup is built once and reused: its layout is inflated here, and each tap on
        // the video link only shows it and reloads the WebView inside it.
        popupwindow2 = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater2 = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupview2 = layoutInflater2.inflate(R.layout.activity_video, null);
        popupwindow2.setView(popupview2);
        // A touch outside the popup doesn't dismiss it; the close image set up in the video
        // listener does, and it also blanks the page.
        popupwindow2.setCanceledOnTouchOutside(false);

        /*
        *  show diamond image full format
        * */
        diamond_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text "null" and an empty string, as read back from glbclass, count as
                // no image; only then is a toast shown instead of opening ActivityPopup.
                if((glbclass.getDiam_img().equals("null")) ||(glbclass.getDiam_img().equals(""))){
                    Toast.makeText(ActivityProductDetails.this, "Diamond image not available", Toast.LENGTH_SHORT).show();
                }else{
                Intent in = new Intent(ActivityProductDetails.this, ActivityPopup.class);
                in.putExtra("DiamondImage", strDimondImage);
                startActivity(in);
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs in sharingContent become spaces, then a blank line, "For more Details:" and
                // the link follow. For example, "\nStone ID : R42660\n1.21\tD\tVS1 Roun..." is
                // sent as "\nStone ID : R42660\n1.21 D VS1 Roun..." with the link at the end.
                String s = shareurl+strhopno;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingContent.replace("\t", " ") +"\n" +"\n" +"For more Details:" +"\n" +s);
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });

        setSupportActionBar(toolbar);
        // getExtras() must be non-null, and "cut", "Certificate", "Dim_image" and "Video" must be
        // present, as must "shape" when cut is "-", because .equals or .length is called on them.
        // Other extras may be missing; their views then show nothing.
        strhopno = getIntent().getExtras().getString("hop");
        // The share text follows the reading order: stone ID on its own line, carat on the next,
        // then colour, clarity, polish, symmetry, fluorescence, lab and discount joined by tabs,
        // with cut or shape joined by a space. Rate is read but not shared.
        sharingContent = "\nStone ID : " + strhopno;
        strCarat=getIntent().getExtras().getString("cts");
        sharingContent += "\n" +strCarat;
        strColor = getIntent().getExtras().getString("color");
        sharingContent += "\t" +strColor;
        strClar = getIntent().getExtras().getString("clarity");
        sharingContent += "\t" + strClar;
        strCut = getIntent().getExtras().getString("cut");
        // without a cut grade the shape is shared instead, shortened to four letters except "Heart"
        if (strCut.equals("-")) {
            strShape = getIntent().getExtras().getString("shape");
            if (strShape.equals("Heart")) {
                sharingContent += " " + strShape;
            } else if (strShape.length() >= 4) {
                // For example, "Round" is shared as "Roun"; a name shorter than four letters goes
                // through the else branch unchanged.
                strShape = strShape.substring(0, 4);
                sharingContent += " " + strShape;
            } else {
                sharingContent += " " +strShape;
            }
        } else {
            sharingContent += " " +strCut;
        }
        strPolish =getIntent().getExtras().getString("polish");
        sharingContent +=  "\t" +strPolish;
        strSymm = getIntent().getExtras().getString("symmetry");
        sharingContent += "\t" +strSymm;
        strFlour=getIntent().getExtras().getString("fluorescence");
        sharingContent += "\t" +strFlour;
        strLab = getIntent().getExtras().getString("Lab");
        sharingContent += "\t" +strLab;
        strRate=getIntent().getExtras().getString("rate");
        strDiscount = getIntent().getExtras().getString("off");
        sharingContent += "\t" +strDiscount;
        strCertNo = getIntent().getExtras().getString("certificate_No");
        // Read again without shortening, so the screen shows the full shape name even when the
        // shared text used the four-letter form.
        strShape = getIntent().getExtras().getString("shape");
        strLWDiam = getIntent().getExtras().getString("LwDiam");
        strDepth = getIntent().getExtras().getString("Depth");
        strTab = getIntent().getExtras().getString("Tab");
        strRemark = getIntent().getExtras().getString("Remark");
        strBlack = getIntent().getExtras().getString("Black");
        strRap = getIntent().getExtras().getString("Rap");
        strTinch = getIntent().getExtras().getString("Tinch");
        strNewArrival = getIntent().getExtras().getString("NewArrival");
        strReviedStock = getIntent().getExtras().getString("ReviseStock");
        strCurrentStock = getIntent().getExtras().getString("CurrentStock");
        strCerificateImage =getIntent().getExtras().getString("Certificate");

        certi_img.setClickable(true);
        certi_img.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty string leaves plain text. Any other value becomes an HTML anchor, which the
        // LinkMovementMethod set above turns into a tappable link.
        if(strCerificateImage.equals("")){
            certi_img.setText("Check Certificate");
        }else{
        String strimg ="<a href=" +strCerificateImage+ ">Check Certificate "+"</a>";
            certi_img.setText(Html.fromHtml(strimg));
        }
        certi_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With no certificate the tap only relabels the view.
               if(strCerificateImage.equals(""))
               {
                   certi_img.setText("No Certificate");
               }
            }
        });

        strDimondImage= getIntent().getExtras().getString("Dim_image");
        // Handed to glbclass, which the image click listener reads back later.
        glbclass.setDiam_img(strDimondImage);
        // Only the text "null" selects the placeholder drawable. Any other value is passed to
        // Glide, which shows the loader mipmap while loading and, with DiskCacheStrategy.ALL,
        // keeps both the source and the resized image on disk.
        if(glbclass.getDiam_img().equals("null")){
            diamond_ig.setImageResource(R.drawable.noimg);
        }else {
            Glide.with(getApplicationContext())
                    .load(strDimondImage)
                    .placeholder(R.mipmap.loader)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(diamond_ig);
        }

        strVideo = getIntent().getExtras().getString("Video");
        glbclass.setVideo(strVideo);
        if(strVideo.equals("null")){
            ShareVideo = "No video";
        }else{
            ShareVideo = strVideo;
        }
        video.setText(Html.fromHtml("Check Video"));
        // Underlined, so the text looks like a link. It replaces any other paint flags.
        video.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text "null" means no video: the tap relabels the link instead of opening the
                // popup.
                if(strVideo.equals("null")){
                    video.setText("No Video");
                }else {
                    // The show() call is guarded so a tap while the popup is open doesn't show it
                    // again. The settings and close listener below are applied again, and the URL
                    // reloaded, on every tap.
                    if(!popupwindow2.isShowing()){
                        popupwindow2.show();
                    }
                    Video = popupview2.findViewById(R.id.video);
                    close = popupview2.findViewById(R.id.close_img);
                    Video.getSettings().setJavaScriptEnabled(true);
                    Video.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    Video.getSettings().setSupportMultipleWindows(true);
                    Video.getSettings().setSupportZoom(true);
                    Video.getSettings().setBuiltInZoomControls(true);
                    Video.getSettings().setAllowFileAccess(false);
                    Video.loadUrl(strVideo);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(popupwindow2.isShowing()){
                                popupwindow2.dismiss();
                            }
                            // Stops the video; the next tap loads it again.
                            Video.loadUrl("about:blank");
                        }
                    });
                }
            }
        });

        // TextView treats a null text as empty, so a missing extra shows as a blank field rather
        // than failing.
        hop.setText(strhopno);
        rate.setText(strRate);
        off.setText(strDiscount);
        certi_no.setText(strCertNo);
        shape.setText(strShape);
        color.setText(strColor);
        clarity.setText(strClar);
        flour.setText(strFlour);
        cut.setText(strCut);
        carat.setText(strCarat);
        polish.setText(strPolish);
        sym.setText(strSymm);
        lwd.setText(strLWDiam);
        depth.setText(strDepth);
        tab.setText(strTab);
        lab.setText(strLab);
        Remark.setText(strRemark);
        Black.setText(strBlack);
        rap.setText(strRap);
        tinch.setText(strTinch);
        new_arr.setText(strNewArrival);
        rev_stck.setText(strReviedStock);
        curr_stck.setText(strCurrentStock);

        // Total = rate × carat, parsed from the displayed text, e.g. 5000 × 1.21 = 6050.00.
        // A rate or carat shown as "-" (none sent) gives "-". The format uses the default
        // locale's decimal separator.
        try {
            tot = Double.parseDouble(rate.getText().toString()) * Double.parseDouble(carat.getText().toString());
            totalAmt.setText(String.format("%.2f",tot));
        } catch (NumberFormatException e) {
            totalAmt.setText("-");
        }

        // Picasso also loads the URL into diamond_ig. Its MemoryPolicy flags apply only to the
        // in-memory cache: neither lookup nor storage there.
        if (strDimondImage.equals("null")) {
            diamond_ig.setImageResource(R.drawable.noimg);
        } else {
            Picasso.with(this)
                    .load(strDimondImage)
                    .placeholder(R.mipmap.loader)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//to prevents caching
                    .into(diamond_ig);
        }

        // The toolbar is found only here, so this call is what gives the action bar its title and
        // the Up arrow handled in onOptionsItemSelected.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Product Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * show() comes before setContentView because the progress dialog installs its own layout when
     * first shown; setting the custom layout afterwards replaces it.
     */
    public void showCustomDialog() {
        dialog.show();
        dialog.setContentView(R.layout.customdialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the dialog isn't showing, so callers need not track whether
     * showCustomDialog ran.
     */
    public void cancelCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow arrives as android.R.id.home and just finishes, returning to whichever
        // screen started this one; every other item gets the default handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
