/*
 * Shows a list of stone search results read from a Globalclass object. The user can tick rows one
 * by one or all at once, share a text summary of the ticked stones, or send an enquiry about them.
 * Each row's checkbox writes straight into its Searchlist item, and the share and enquiry handlers
 * later read that isSelected flag back through the adapter's list. Sharing builds its text in the
 * data1 field through collectView. The enquiry path joins the ticked IDs into glbclass, opens a
 * reusable dialog and runs the sendEnq task. Leaving through Up or Back empties the list and
 * stores it back in glbclass.
 */
package com.galderia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galderia.R;
import com.galderia.Service.Globalclass;
import com.galderia.Service.Network;
import com.galderia.Service.Searchlist;
import com.galderia.Service.UserFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Several handlers replace AdapterSearch with a new adapter over the same listSearch. Because of
 * that, selection lives in the Searchlist items, not in any adapter instance.
 */
public class Activity_SearchProductList2 extends AppCompatActivity {

    RecyclerView reclyview;
    public ViewAdpterSearch AdapterSearch;

    Toolbar toolbar;

    /**
     * Replaced in onCreate by the list that glbclass returns. It is cleared in place on Up and
     * Back.
     */
    ArrayList<Searchlist> listSearch = new ArrayList<Searchlist>();
    public static Globalclass glbclass;

    /**
     * Share text buffer that collectView fills. It is emptied after each share, when select-all is
     * unticked, and when any row checkbox changes, so a share always reflects the selection made
     * just before it.
     */
    String data1 = "";
    public static CheckBox chkBoxAll;
    public static boolean selectAll;
    public static String checkBoxAll ="";
    public static ImageView share;

    /**
     * The stone's hop number is added to the end of this to form each link. For example, hop "A1"
     * gives the prefix followed by "A1".
     */
    String shareurl = "http://shop.example/ProductDetails.aspx?Id=";
    String sharingContent = "";
    String sharingContent1 = "";
    /**
     * Per-row scratch values that collectView overwrites for each selected stone.
     */
    String strCarat,strColor,strClarity,strCut,strShape,strPolish,strSymm,strFlour,strhopno,strLab,strDisc,strsearch;
    Network net;
    UserFunction user;
    private AlertDialog popupwindow1;
    private View popupview1;
    public Button submit,close;
    TextView diamond_id;
    EditText enquiry,whatsapp;
    /**
     * The "Sundiam" preferences supply the user name, mobile number, email and login ID sent by
     * sendEnq. A successful send also records the Enq_Sent flag here.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public List hId = new ArrayList();
    public List sId = new ArrayList();
    TextView sendenq;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchproductlist);

        sharedpreferences = getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        user = new UserFunction();
        net = new Network(getApplicationContext());
        glbclass = new Globalclass();


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Product List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This can be null. The null branch below swaps in an empty list so later handlers never
        // iterate a null.
        listSearch = glbclass.getListSearch();
        reclyview = findViewById(R.id.recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        reclyview.setLayoutManager(linearLayoutManager);

        // An adapter is attached only when a result list exists. Otherwise an empty list and
        // its adapter stand in, for select-all, share, the enquiry and Up to work on.
        if (glbclass.getListSearch() == null) {
            listSearch = new ArrayList<Searchlist>();
            AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, selectAll);

            Toast.makeText(Activity_SearchProductList2.this,"No record found",Toast.LENGTH_LONG).show();

        }
        else{

            AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, selectAll);
            reclyview.setAdapter(AdapterSearch);
            AdapterSearch.notifyDataSetChanged();

        }

        chkBoxAll = findViewById(R.id.selectAllCkvw);

        // Marks every item through the adapter's live list and then attaches a fresh adapter, so
        // all visible rows rebind and show the new tick state. Rebinding is needed because
        // changing items does not refresh rows on its own.
        chkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){

                 // In both branches getDiamList returns the listSearch object the adapter was
                 // built on, so these changes land directly in listSearch.
                 List<Searchlist> stList = AdapterSearch.getDiamList();

                 for(int i=0;i<stList.size();i++){

                     Searchlist single = stList.get(i);
                     single.setSelected(true);

                 }

                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, true);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();

                }
                else {

                    List<Searchlist> stList = AdapterSearch.getDiamList();

                    for(int i=0;i<stList.size();i++){

                        Searchlist single = stList.get(i);
                        single.setSelected(false);

                        // Clearing the selection also throws away any share text built from it.
                        data1 = "";

                    }

                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch,false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();


                }
            }
        });

        share = findViewById(R.id.shareBtn);
        // Both branches first build data1 from the ticked items, then attach a new adapter. Rows
        // rebind from each item's isSelected, so the ticks stay visible after sharing.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With select-all on, every item was marked, so data1 covers the whole list and is
                // shared without the empty check. Tabs become spaces and two line breaks are
                // appended.
                if(chkBoxAll.isChecked()) {


                    collectView();

                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch,false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();


                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Marks the chooser's activity to be cleared if the task is reset, so
                    // returning to the app lands on this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, ((data1.replace("\t", " ")+"\n\n")));
                    startActivity(Intent.createChooser(intent, ("Share link!")));
                    // Emptied after handing the text to the chooser, so the next share does not
                    // repeat these stones.
                    data1 = "";
                }

                else if (!chkBoxAll.isChecked()){

                    collectView();
                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch,false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();


                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                      // An empty data1 means no row was ticked. In that case a toast appears and
                      // no chooser opens.
                      if(data1.length()>0){

                        intent.putExtra(android.content.Intent.EXTRA_TEXT, ((data1.replace("\t", " "))));
                        startActivity(Intent.createChooser(intent, ("Share link!")));
                          data1 = "";
                    }
                    else {
                          Toast.makeText(Activity_SearchProductList2.this, "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });



         // The dialog and its view are built once and reused on every enquiry tap. Typed text and
         // button listeners therefore carry over between openings until they are cleared or
         // replaced.
         popupwindow1 = new AlertDialog.Builder(Activity_SearchProductList2.this).create();
        LayoutInflater inflater1 = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        popupview1 = inflater1.inflate(R.layout.activity_enquiry, null);

        popupwindow1.setView(popupview1);
        popupwindow1.setCanceledOnTouchOutside(false);


        sendenq = findViewById(R.id.sendEnqBtn);
        sendenq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These lookups return the same views each time because popupview1 is inflated
                // once. The submit button is reset to its idle text and colours here because a
                // previous send leaves it showing "Submitting...".
                enquiry =popupview1.findViewById(R.id.edttxt_enqr);

                whatsapp = popupview1.findViewById(R.id.whtsapp);

                submit = popupview1.findViewById(R.id.btnSubmit2);
                submit.setText("SUBMIT");
                submit.setTextColor(Color.parseColor("#00768E"));
                submit.setBackgroundResource(R.drawable.sanbtnshape);

                close = popupview1.findViewById(R.id.btnclose2);
                diamond_id = popupview1.findViewById(R.id.diam_id);


                // Both branches do the same work. They join the hop numbers and IDs of the ticked
                // items with commas and drop the final comma. For example, ticked hops "A1","B2"
                // with IDs 5 and 7 give "A1,B2" and "5,7". No ticks give two empty strings.
                List<Searchlist> stList = (AdapterSearch).getDiamList();
                if(chkBoxAll.isChecked()){

                    String hop = "";
                    String id = "";
                    for (int m = 0; m < stList.size(); m++) {


                        Searchlist single = stList.get(m);
                        if (single.isSelected()) {

                            hop = hop + single.getStrhopno().toString().concat(",");
                            id = id + String.valueOf(single.getStrid()).concat(",");

                        }
                    }
                    if (hop.length() > 0) {
                        hop = hop.substring(0, hop.length() - 1);
                    }
                    if (id.length() > 0) {
                        id = id.substring(0, id.length() - 1);
                    }

                    // Stored in glbclass so that sendEnq can read the ID list through getpId and
                    // the check below can read the hop list.
                    glbclass.setHopno(hop);
                    glbclass.setpId(id);


                }
                else if (!chkBoxAll.isChecked()){

                    String hop = "";
                    String id = "";
                    for (int n = 0; n < stList.size(); n++) {


                        Searchlist single = stList.get(n);
                        if (single.isSelected()) {

                            hop = hop + single.getStrhopno().toString().concat(",");
                            id = id + String.valueOf(single.getStrid()).concat(",");

                        }
                    }
                    if (hop.length() > 0) {
                        hop = hop.substring(0, hop.length() - 1);
                    }
                    if (id.length() > 0) {
                        id = id.substring(0, id.length() - 1);
                    }

                    glbclass.setHopno(hop);
                    glbclass.setpId(id);

                }

                // An empty joined hop list means nothing was ticked, so the dialog is not opened.
                if(glbclass.getHopno() == null || glbclass.getHopno().equals("")){

                    Toast.makeText(Activity_SearchProductList2.this, "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();

                }
                else{
                    diamond_id.setText(glbclass.getHopno());
                    // Lets a long comma-joined list of stone IDs scroll inside the dialog's text
                    // view.
                    diamond_id.setMovementMethod(new ScrollingMovementMethod());

                    if (diamond_id.getText().length()>0){

                        if(!popupwindow1.isShowing()) {
                            popupwindow1.show();
                        }

                        // The listeners are set again on every tap. Each call replaces the
                        // previous listener, so one click runs one handler.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(popupwindow1.isShowing()) {
                                    popupwindow1.dismiss();
                                }

                            }
                        });

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The request is started only after both fields are non-blank. The
                                // button then shows a busy state until the dialog is dismissed, and
                                // takes no tap until the send is answered.
                                if(validatefield()){

                                    new sendEnq().execute();
                                    submit.setEnabled(false);
                                    submit.setBackgroundColor(Color.parseColor("#dedede"));
                                    submit.setTextColor(Color.WHITE);
                                    submit.setText("Submitting...");

                                }

                            }

                            // Checks the enquiry text first and then the WhatsApp number, both
                            // after trimming. Only one error shows at a time because the other
                            // field's error is cleared. For example, an enquiry of "  " sets an
                            // error on enquiry and returns false. The method returns true only
                            // when both fields hold non-blank text.
                            protected boolean validatefield() {


                                // This replaces the activity's editor with a new one on the same
                                // file. onPostExecute later writes through whichever editor is
                                // current.
                                sharedpreferences = getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();

                                if(enquiry.getText().toString().trim().length() <= 0){
                                    enquiry.setError("Enter Enquiry");
                                    whatsapp.setError(null);
                                    enquiry.requestFocus();
                                    return false;
                                }else if (whatsapp.getText().toString().trim().length() <= 0){
                                    enquiry.setError(null);
                                    whatsapp.setError("Enter Whatsapp No.");
                                    whatsapp.requestFocus();
                                    return false;
                                }

                                return true;
                            }

                        });

                    }
                    else {

                        Toast.makeText(Activity_SearchProductList2.this, "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                    }


                }



            }
        });



    }

    // Appends a text summary and link for every selected stone to data1.
    public void collectView(){


        // Selection is read from the adapter's list, but the values come from
        // glbclass.getListSearch() at the same index k. The code relies on both holding the same
        // items in the same order. In onCreate's non-null path the adapter wraps the list obtained
        // from glbclass. In the null path the adapter list is empty, so the loop does not run.
        List<Searchlist> stList = AdapterSearch.getDiamList();
        for (int k = 0; k < stList.size(); k++) {

            Searchlist single = stList.get(k);
            if (single.isSelected()) {

                strhopno = (glbclass.getListSearch().get(k).getStrhopno());
                sharingContent1 = ("Stone ID : " + strhopno + "\n");

                strCarat = (glbclass.getListSearch().get(k).getStrCarat());
                sharingContent1 = (sharingContent1 + strCarat);

                strColor = (glbclass.getListSearch().get(k).getStrColor());
                sharingContent1 = (sharingContent1 + " " + strColor);

                strClarity = (glbclass.getListSearch().get(k).getStrClar());
                sharingContent1 = (sharingContent1 + " " + strClarity);

                strCut = (glbclass.getListSearch().get(k).getStrCut());
                // A cut of "-" puts the shape in its place. "Heart" is used whole. Any other shape
                // of four or more characters is cut to its first four, so "Round" becomes "Roun".
                // A shape shorter than four characters adds nothing.
                if (strCut.equals("-")) {

                    strShape = (glbclass.getListSearch().get(k).getStrShape());
                    if (strShape.equals("Heart")) {
                        sharingContent1 = (sharingContent1 + " " + strShape);
                    } else if (strShape.length() >= 4) {
                        strShape = strShape.substring(0, 4);
                        sharingContent1 = (sharingContent1 + " " + strShape);
                    }

                } else {

                    sharingContent1 = (sharingContent1 + " " + strCut);

                }

                strPolish = (glbclass.getListSearch().get(k).getStrPolish());
                sharingContent1 = (sharingContent1 + " " + strPolish);

                strSymm = (glbclass.getListSearch().get(k).getStrSymm());
                sharingContent1 = (sharingContent1 + " " + strSymm);

                strFlour = (glbclass.getListSearch().get(k).getStrFlour());
                sharingContent1 = (sharingContent1 + " " + strFlour);

                strLab = (glbclass.getListSearch().get(k).getStrLab());
                sharingContent1 = (sharingContent1 + " " + strLab);

                strDisc = (glbclass.getListSearch().get(k).getStrDiscount());
                sharingContent1 = (sharingContent1 + " " + strDisc + "\n");

                // Each stone adds a block in this form: "Stone ID : <hop>", a line with carat,
                // colour, clarity, cut or shape, polish, symmetry, fluorescence, lab and discount,
                // a blank line, "For More Details :", the link, and a dashed separator.
                data1 = data1 + sharingContent1 + "\nFor More Details :\n" + shareurl + strhopno + "\n-----------------\n" ;

                sharingContent1 = "";

            }

        }
    }

    /**
     * Binds Searchlist items to row_productlist views. A row tap opens the product details screen,
     * and each row checkbox writes its state into its own item. The tick shown for a row always
     * comes from that item's isSelected.
     */
    public class ViewAdpterSearch extends RecyclerView.Adapter<ViewAdpterSearch.ViewHolder> {

        Context context;
        Boolean allSelected;
        private List<Searchlist> listsearch = new ArrayList<Searchlist>();
        Globalclass glbClass = new Globalclass();
        int count = 0;


        /**
         * The adapter keeps the list reference it receives rather than a copy, so getDiamList
         * callers and the activity see the same items.
         */
        public ViewAdpterSearch(Context context, List<Searchlist> listsearch,boolean allSelected) { this.context = context;
            this.listsearch = listsearch;
            this.allSelected = allSelected;
            glbClass.setClickCount(String.valueOf(count));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView dimcolor;
            TextView para1;
            TextView para2;
            TextView para3;
            TextView para4;
            TextView price;
            TextView clarity;
            TextView lab;
            TextView hop;
            TextView shape;
            TextView carate;
            TextView Discount;
            CheckBox checkBox;
            LinearLayout linear_listView;

            public ViewHolder(View view) {
                super(view);

                checkBox = view.findViewById(R.id.linearlistViewCheck);

                dimcolor = view.findViewById(R.id.color);
                para1 = view.findViewById(R.id.para1);
                para2 = view.findViewById(R.id.para2);
                para3 = view.findViewById(R.id.para3);
                para4 = view.findViewById(R.id.para4);
                price = view.findViewById(R.id.price);
                clarity = view.findViewById(R.id.clarity);
                lab = view.findViewById(R.id.lab);
                hop = view.findViewById(R.id.hop_no);
                shape = view.findViewById(R.id.shape);
                carate = view.findViewById(R.id.carat);
                Discount = view.findViewById(R.id.discount);
                linear_listView = view.findViewById(R.id.linearlistView);


            }
        }

        @Override
        public ViewAdpterSearch.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_productlist, parent, false);
            return new ViewAdpterSearch.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewAdpterSearch.ViewHolder holder, final int position) {

            // Every text field is bound from the item at this position.
            holder.dimcolor.setText(listsearch.get(position).getStrColor());
            holder.para1.setText(listsearch.get(position).getStrCut());
            holder.para2.setText(listsearch.get(position).getStrPolish());
            holder.para3.setText(listsearch.get(position).getStrSymm());
            holder.para4.setText(listsearch.get(position).getStrFlour());
            holder.price.setText(listsearch.get(position).getStrRate());
            holder.clarity.setText(listsearch.get(position).getStrClar());
            holder.lab.setText(listsearch.get(position).getStrLab());
            holder.hop.setText(listsearch.get(position).getStrhopno());
            holder.shape.setText(listsearch.get(position).getStrShape());
            holder.carate.setText(listsearch.get(position).getStrCarat());
            holder.Discount.setText(listsearch.get(position).getStrDiscount());

            // Passes every detail of the tapped item as a string extra. The position is captured
            // when the row is bound.
            holder.linear_listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ActivityProductDetails.class);
                    intent.putExtra("id", (listsearch.get(position)).getStrid());
                    intent.putExtra("hop", (listsearch.get(position)).getStrhopno());
                    intent.putExtra("rate", (listsearch.get(position)).getStrRate());
                    intent.putExtra("off", (listsearch.get(position)).getStrDiscount());
                    intent.putExtra("certificate_No", (listsearch.get(position)).getStrCertNo());
                    intent.putExtra("shape", (listsearch.get(position)).getStrShape());
                    intent.putExtra("color", (listsearch.get(position)).getStrColor());
                    intent.putExtra("clarity", (listsearch.get(position)).getStrClar());
                    intent.putExtra("fluorescence", (listsearch.get(position)).getStrFlour());
                    intent.putExtra("cut", (listsearch.get(position)).getStrCut());
                    intent.putExtra("cts", (listsearch.get(position)).getStrCarat());
                    intent.putExtra("polish", (listsearch.get(position)).getStrPolish());
                    intent.putExtra("symmetry", (listsearch.get(position)).getStrSymm());
                    intent.putExtra("LwDiam", (listsearch.get(position)).getStrLWDiam());
                    intent.putExtra("Depth", (listsearch.get(position)).getStrDepth());
                    intent.putExtra("Tab", (listsearch.get(position)).getStrTab());
                    intent.putExtra("Lab", (listsearch.get(position)).getStrLab());
                    intent.putExtra("Remark", (listsearch.get(position)).getStrRemark());
                    intent.putExtra("Black", (listsearch.get(position)).getStrBlack());
                    intent.putExtra("Rap", (listsearch.get(position)).getStrRap());
                    intent.putExtra("Tinch", (listsearch.get(position)).getStrTinch());
                    intent.putExtra("NewArrival", (listsearch.get(position)).getStrNewArrival());
                    intent.putExtra("ReviseStock", (listsearch.get(position)).getStrReviedStock());
                    intent.putExtra("CurrentStock", (listsearch.get(position)).getStrCurrentStock());
                    intent.putExtra("Certificate", (listsearch.get(position)).getStrCerificateImage());
                    intent.putExtra("Dim_image", (listsearch.get(position)).getStrDimondImage());
                    intent.putExtra("Video", (listsearch.get(position)).getStrVideo());

                    // Needed because context here is the application context, and starting an
                    // activity from a non-activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });

            // The old listener is removed before setChecked. Otherwise a recycled holder's
            // previous listener would fire and copy this item's tick state into the item it showed
            // before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(listsearch.get(position).isSelected());

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The holder's position is read at click time rather than the bound position,
                    // so the correct item is updated even after the list shifts. Clearing data1
                    // makes the next share rebuild its text from the current ticks.
                    listsearch.get(holder.getAdapterPosition()).setSelected(isChecked);
                    data1 = "";

                }
            });

        }

        @Override
        public int getItemCount() {
            return listsearch.size();
        }

        /**
         * Returns the live list, not a copy. Callers change selection directly through it.
         */
        public List<Searchlist> getDiamList() {
            return listsearch;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {

            // Clears the rows and the list, stores the emptied list back in glbclass, then
            // finishes. A later screen reading the search from glbclass will find it empty.
            case android.R.id.home:

                reclyview.removeAllViews();
                listSearch.clear();
                glbclass.setListSearch(listSearch);

                this.finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {

        // The activity starts finishing first. The list is then cleared and stored back in
        // glbclass, the same way the Up path does it.
        super.onBackPressed();

        reclyview.removeAllViews();
        listSearch.clear();
        glbclass.setListSearch(listSearch);
    }



    /**
     * Sends one enquiry in the background and reports the outcome on the UI thread. Flags set in
     * doInBackground tell onPostExecute which message to show.
     */
    class sendEnq extends AsyncTask<String, String, String> {

        int success = 0;
        int error = 0;
        JSONObject json;

        boolean isservererror = false;
        boolean isnetoff = false;

        @Override
        protected String doInBackground(String... strings) {

            if (Network.isInternetOn(getApplicationContext())) {
                try {
                    // The request carries the selected IDs joined earlier, the stored user name,
                    // mobile number and login ID (null if absent), the email (empty if absent),
                    // and the two dialog fields.
                    json = user.sendEnq("Enquiry", glbclass.getpId(), sharedpreferences.getString("UserName",null),sharedpreferences.getString("MobileNo",null),sharedpreferences.getString("EmailId",""), whatsapp.getText().toString(), enquiry.getText().toString(),sharedpreferences.getString("LoginID",null));

                    // Only the first element of the "Result" array is read. Any exception, such as
                    // a missing key or a null reply, marks a server error and leaves success at 0.
                    success = json.getJSONArray("Result").getJSONObject(0).getInt("success");
                    error = json.getJSONArray("Result").getJSONObject(0).getInt("failure");

                }  catch (Exception e) {
                    isservererror = true;
                }
            } else {
                isnetoff = true;
            }
            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Re-enabled on every outcome so the user can retry after a failure.
            submit.setEnabled(true);

            // If there was no connection, only the toast shows, and the dialog stays open with the
            // typed text kept.
            if (isnetoff){

                Toast.makeText(getApplicationContext(), "Check your internet connection",
                        Toast.LENGTH_SHORT).show();
            }

            else if (success == 1) {

                Toast.makeText(getApplicationContext(), "Enquiry sent successfully", Toast.LENGTH_LONG).show();
                editor.putBoolean("Enq_Sent",true);
                editor.commit();
                editor.apply();
                popupwindow1.dismiss();

                enquiry.setText("");
                whatsapp.setText("");

                AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, false);
                reclyview.setAdapter(AdapterSearch);
                AdapterSearch.notifyDataSetChanged();

                glbclass.setCurrentCount("");
                glbclass.setHopno("");
                glbclass.setpId("");

            } else if (success == 0) {

                Toast.makeText(getApplicationContext(), "Enquiry not sent", Toast.LENGTH_LONG).show();

            }

        }
    }


}
