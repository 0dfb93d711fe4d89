/*
 * Shows a list of stone search results taken from Globalclass and lets the user tick stones one at
 * a time or all at once. It can then share a text summary of the ticked stones or send an enquiry
 * about them to the server. Each tick updates several records of the selection: the lists hId and
 * sId, the map of per-stone share text, and comma-joined strings plus a count written through
 * Globalclass setters. The share button and the enquiry dialog first read the activity's count and
 * show an alert when it is null or empty. The sendEnq task posts the joined IDs with the user's
 * stored details, and a success answer clears every part of the selection.
 */
package com.galderia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Activity_SearchProductList extends AppCompatActivity {

    /**
     * Rows shown on screen. onCreate replaces this with the list from Globalclass. Each adapter is
     * built with this same list object, so a setSelected call made through either reference is
     * seen by both.
     */
    ArrayList<Searchlist> listSearch = new ArrayList<Searchlist>();
    public ViewAdpterSearch AdapterSearch;
    RecyclerView reclyview;
    Toolbar toolbar;
    /**
     * data collects share text for every stone when select-all is used; init appends to it, so it
     * must start empty. shareurl is the prefix to which a stone number is appended to form that
     * stone's details link.
     */
    String data="",shareurl = "http://shop.example/ProductDetails.aspx?Id=";
    public static Globalclass glbclass;
    public Button submit, close;
    TextView sendenq, diamond_id;
    EditText enquiry, whatsapp;
    /**
     * Passed as the select-all mode of the first adapter built in onCreate.
     */
    public static boolean selectAll;
    Network net;
    UserFunction user;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    public static CheckBox chkBoxAll;
    /**
     * The adapter marks rows as selected in select-all mode only while this string is empty.
     */
    public static String checkBoxAll = "";
    String sharingContent = "", sharingContent1 = "";
    public static ImageView share;
    int checkBoxMode;
    private AlertDialog popupwindow1;
    private View popupview1;
    /**
     * hId holds the numeric IDs of ticked stones and sId their stone numbers, both in tick order;
     * each is joined with commas into a string stored through Globalclass.
     */
    ArrayList addFinalData = new ArrayList();
    public List hId = new ArrayList();
    public List sId = new ArrayList();
    // Share text of each selected stone, keyed by stone ID
    HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Scratch fields that the row check listener fills while building one stone's share entry.
     */
    String hopno, carat, color, clar, cut, shape, polish, symm, flr, labno;
    /**
     * Scratch fields that init fills while building share entries for all stones.
     */
    String strhopno;
    String strCarat;
    String strColor;
    String strClarity;
    String strCut;
    String strShape;
    String strPolish;
    String strSymm;
    String strFlour;
    String strLab;
    /**
     * data1 holds the share entry of the stone ticked most recently; it is also stored in map, and
     * it is cleared together with data whenever the selection is reset or the screen resumes.
     */
    String data1 = "";
    String msg1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchproductlist);
        // These preferences hold the user name, mobile number, email and login ID that sendEnq
        // reads, and the enquiry flag it writes after a successful send.
        sharedpreferences = getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        user = new UserFunction();
        net = new Network(getApplicationContext());
        glbclass = new Globalclass();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Product List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listSearch = glbclass.getListSearch();
        reclyview = findViewById(R.id.recycle);
        RecyclerView.LayoutManager recylayout = new LinearLayoutManager(getApplicationContext());
        reclyview.setLayoutManager(recylayout);
        // When Globalclass has no list, an empty list is used, a toast reports it and no adapter
        // is attached.
        if (glbclass.getListSearch() == null) {
            listSearch = new ArrayList<Searchlist>();
            Toast.makeText(Activity_SearchProductList.this, "No record found", Toast.LENGTH_LONG).show();
        } else {
            AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, selectAll);
            reclyview.setAdapter(AdapterSearch);
            AdapterSearch.notifyDataSetChanged();
        }
        chkBoxAll = findViewById(R.id.selectAllCkvw);
        chkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Selecting all starts from empty lists and strings so no stone is counted twice,
                // then rebuilds the adapter in select-all mode before it marks each row.
                if (isChecked) {
                    hId.clear();
                    sId.clear();
                    glbclass.setpId("");
                    glbclass.setHopno("");
                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, true);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    // The joined strings are rebuilt after every addition, so after the loop they
                    // hold every stone; for IDs 12 and 7 the ID string is "12,7". The count is
                    // taken from hId, so it ends equal to the number of rows.
                    for (int i = 0; i < listSearch.size(); i++) {
                        listSearch.get(i).setSelected(true);
                        String strhopno = listSearch.get(i).getStrhopno();
                        sId.add(strhopno);
                        String msg = "";
                        for (int j = 0; j < sId.size(); j++) {
                            msg = msg + sId.get(j).toString() + ",";
                        }
                        // Drops the trailing comma; an empty list leaves the string empty.
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                        }
                        glbclass.setHopno(msg);
                        int strid = listSearch.get(i).getStrid();
                        hId.add(strid);
                        String msg1 = "";
                        for (int j = 0; j < hId.size(); j++) {
                            msg1 = msg1 + hId.get(j).toString() + ",";
                        }
                        if (msg1.length() > 0) {
                            msg1 = msg1.substring(0, msg1.length() - 1);
                        }
                        glbclass.setpId(msg1);
                        glbclass.setCurrentCount(String.valueOf(hId.size()));
                    }
                } else {

                    // Clearing all undoes every part of the selection, including the per-stone
                    // share text and both accumulated share strings, so a later share or enquiry
                    // finds nothing selected.
                    for (int i = 0; i < listSearch.size(); i++) {
                        listSearch.get(i).setSelected(false);
                    }
                    map.clear();
                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    glbclass.setCurrentCount("");
                    glbclass.setHopno("");
                    glbclass.setpId("");
                    hId.clear();
                    sId.clear();
                    data = "";
                    data1 = "";
                }
            }
        });
        share = findViewById(R.id.shareBtn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An unset or empty count means nothing is ticked.
                if ((glbclass.getCurrentCount() == null) || (glbclass.getCurrentCount().equals(""))) {
                    alertSelect();
                } else if (chkBoxAll.isChecked()) {
                    init();
                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // Tabs become spaces, and two line breaks close the text.
                    share.putExtra(Intent.EXTRA_TEXT, data.replace("\t", " ") + "\n" + "\n");
                    startActivity(Intent.createChooser(share, "Share link!"));
                } else if (map.size() > 0) {
                    AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, false);
                    reclyview.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(Intent.EXTRA_TEXT, map.values().toString().replace("[", "").replace("]", "").replace(" Stone ID", "Stone ID").replace(",", ""));
                    startActivity(Intent.createChooser(share, "Share link!"));
                } else {
                    alertSelect();
                }
            }
        });
        // The enquiry dialog and its view are built once and reused on every open. Text typed into
        // its fields stays between opens until a successful send clears it.
        popupwindow1 = new AlertDialog.Builder(Activity_SearchProductList.this).create();
        popupview1 = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_enquiry, null);
        popupwindow1.setView(popupview1);
        popupwindow1.setCanceledOnTouchOutside(false);
        sendenq = findViewById(R.id.sendEnqBtn);
        sendenq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The views are looked up and the submit button is reset from its busy look on
                // every open, because the dialog keeps the same view.
                enquiry = popupview1.findViewById(R.id.edttxt_enqr);
                whatsapp = popupview1.findViewById(R.id.whtsapp);
                submit = popupview1.findViewById(R.id.btnSubmit2);
                submit.setText("SUBMIT");
                submit.setTextColor(Color.parseColor("#00768E"));
                submit.setBackgroundResource(R.drawable.sanbtnshape);
                close = popupview1.findViewById(R.id.btnclose2);
                diamond_id = popupview1.findViewById(R.id.diam_id);
                if ((glbclass.getCurrentCount() == null) || (glbclass.getCurrentCount().equals(""))) {
                    alertSelect();
                } else {
                    // The dialog shows the comma-joined stone numbers and opens only when that
                    // string is not empty.
                    diamond_id.setText(glbclass.getHopno());
                    diamond_id.setMovementMethod(new ScrollingMovementMethod());
                    if (diamond_id.getText().length() > 0) {
                        if (popupwindow1.isShowing() == false) {
                            popupwindow1.show();
                        }
                        // These listeners are set again on each open and replace the previous
                        // ones.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupwindow1.isShowing()) {
                                    popupwindow1.dismiss();
                                }
                            }
                        });
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The background send starts only after both fields pass
                                // validation. The button then shows a busy state until the dialog
                                // is opened again, and takes no tap until the send is answered.
                                if (validatefield()) {
                                    new sendEnq().execute();
                                    submit.setEnabled(false);
                                    submit.setBackgroundColor(Color.parseColor("#dedede"));
                                    submit.setTextColor(Color.WHITE);
                                    submit.setText("Submitting...");
                                }
                            }

                            // Checks the enquiry first and then the WhatsApp number, each after
                            // trimming. A failing field gets the error and the focus, and the
                            // other field's error is cleared, so only one message shows at a time.
                            protected boolean validatefield() {
                                sharedpreferences = getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                if (enquiry.getText().toString().trim().length() > 0) {
                                } else {
                                    enquiry.setError("Enter Enquiry");
                                    whatsapp.setError(null);
                                    enquiry.requestFocus();
                                    return false;
                                }
                                if (whatsapp.getText().toString().trim().length() > 0) {

                                } else {
                                    enquiry.setError(null);
                                    whatsapp.setError("Enter Whatsapp No.");
                                    whatsapp.requestFocus();
                                    return false;
                                }
                                return true;
                            }
                        });
                    } else {
                        Toast.makeText(Activity_SearchProductList.this, "Please select atleast 1 stock",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Binds each Searchlist item to a row that has a checkbox and a tap area that opens the
     * details screen, and updates the activity's selection state as boxes change. When a box is
     * ticked, the count and joined strings go to the adapter's own Globalclass instance glbClass;
     * unticking also writes the count and stone numbers to the activity's glbclass.
     */
    public class ViewAdpterSearch extends RecyclerView.Adapter<ViewAdpterSearch.ViewHolder> {
        Context context;
        List<Searchlist> listsearch = new ArrayList<>();
        Globalclass glbClass = new Globalclass();
        Boolean selectAllMode;
        boolean[] checkedItems2;
        int listId2;
        String listId;
        /**
         * Running tick count for this adapter; every new adapter starts it at zero.
         */
        int count = 0;

        public ViewAdpterSearch(Context context, ArrayList<Searchlist> list, boolean selectAll) {
            this.context = context;
            this.listsearch = list;
            this.checkedItems2 = new boolean[listsearch.size()];
            this.selectAllMode = selectAll;
            glbClass.setClickCount(String.valueOf(count));
        }

        @Override
        public ViewAdpterSearch.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_productlist, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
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
            holder.linear_listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each field of the tapped row's item is passed to the details screen as an
                    // extra under its own key.
                    Intent intent = new Intent(context, ActivityProductDetails.class);

                    intent.putExtra("id", listsearch.get(position).getStrid());
                    intent.putExtra("hop", listsearch.get(position).getStrhopno());
                    intent.putExtra("rate", listsearch.get(position).getStrRate());
                    intent.putExtra("off", listsearch.get(position).getStrDiscount());
                    intent.putExtra("certificate_No", listsearch.get(position).getStrCertNo());
                    intent.putExtra("shape", listsearch.get(position).getStrShape());
                    intent.putExtra("color", listsearch.get(position).getStrColor());
                    intent.putExtra("clarity", listsearch.get(position).getStrClar());
                    intent.putExtra("fluorescence", listsearch.get(position).getStrFlour());
                    intent.putExtra("cut", listsearch.get(position).getStrCut());
                    intent.putExtra("cts", listsearch.get(position).getStrCarat());
                    intent.putExtra("polish", listsearch.get(position).getStrPolish());
                    intent.putExtra("symmetry", listsearch.get(position).getStrSymm());
                    intent.putExtra("LwDiam", listsearch.get(position).getStrLWDiam());
                    intent.putExtra("Depth", listsearch.get(position).getStrDepth());
                    intent.putExtra("Tab", listsearch.get(position).getStrTab());
                    intent.putExtra("Lab", listsearch.get(position).getStrLab());
                    intent.putExtra("Remark", listsearch.get(position).getStrRemark());
                    intent.putExtra("Black", listsearch.get(position).getStrBlack());
                    intent.putExtra("Rap", listsearch.get(position).getStrRap());
                    intent.putExtra("Tinch", listsearch.get(position).getStrTinch());
                    intent.putExtra("NewArrival", listsearch.get(position).getStrNewArrival());
                    intent.putExtra("ReviseStock", listsearch.get(position).getStrReviedStock());
                    intent.putExtra("CurrentStock", listsearch.get(position).getStrCurrentStock());
                    intent.putExtra("Certificate", listsearch.get(position).getStrCerificateImage());
                    intent.putExtra("Dim_image", listsearch.get(position).getStrDimondImage());
                    intent.putExtra("Video", listsearch.get(position).getStrVideo());
                    // The adapter is built with the application context, so FLAG_ACTIVITY_NEW_TASK
                    // is needed to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // The listener is dropped before setChecked, so a recycled holder's old listener
            // does not write this row's state into the stone it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            // In select-all mode, and only while checkBoxAll is empty, the row's item is marked
            // selected before the box is set from it.
            if (checkBoxAll.equals("") && selectAllMode == true) {
                listsearch.get(holder.getAdapterPosition()).setSelected(true);
                holder.checkBox.setChecked(!listsearch.get(position).isSelected());
                holder.checkBox.setChecked(true);
            }
            // The box ends up matching the item's selected flag. No check listener is attached at
            // this point, so this fires nothing.
            holder.checkBox.setChecked(listsearch.get(position).isSelected());
            holder.checkBox.setTag(position);
            // The position saved in the tag identifies the item, and the click flips that item's
            // selected flag so the item stays in step with the box after a tap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) holder.checkBox.getTag();
                    if (listsearch.get(pos).isSelected()) {
                        listsearch.get(pos).setSelected(false);
                    } else {
                        listsearch.get(pos).setSelected(true);
                    }
                }
            });
            // A tap fires this listener as well. It keeps hId, sId, the joined strings and map in
            // step with the box.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkBoxMode = 0;
                        // Adds the stone's ID and stone number to the lists and stores both lists
                        // joined; for example, with stone numbers A1 and B2 ticked, the stored
                        // string is "A1,B2".
                        count++;
                        glbClass.setCurrentCount(String.valueOf(count));
                        listId2 = listsearch.get(position).getStrid();
                        hId.add(listId2);
                        String msg1 = "";
                        for (int j = 0; j < hId.size(); j++) {
                            msg1 = msg1 + hId.get(j).toString() + ",";
                        }
                        if (msg1.length() > 0) {
                            msg1 = msg1.substring(0, msg1.length() - 1);
                        }
                        glbClass.setpId(msg1);
                        listId = listsearch.get(position).getStrhopno();
                        sId.add(listId);
                        String msg = "";
                        for (int j = 0; j < sId.size(); j++) {
                            msg = msg + sId.get(j).toString() + ",";
                        }
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                        }
                        glbClass.setHopno(msg);
                        // Builds this stone's share entry: a "Stone ID : " line, then carat,
                        // colour, clarity, cut or shape, polish, symmetry, fluorescence and lab
                        // separated by spaces, then a details link made from shareurl and the
                        // stone number, and a dashed divider.
                        hopno = listSearch.get(position).getStrhopno();
                        sharingContent1 = "Stone ID : " + hopno + "\n";
                        carat = listSearch.get(position).getStrCarat();
                        sharingContent1 = sharingContent1 + carat;
                        color = listSearch.get(position).getStrColor();
                        sharingContent1 = sharingContent1 + " " + color;
                        clar = listSearch.get(position).getStrClar();
                        sharingContent1 = sharingContent1 + " " + clar;
                        cut = listSearch.get(position).getStrCut();
                        // When cut is "-", the shape takes its place, cut to four characters;
                        // "Round" becomes "Roun" and "Oval" stays as it is.
                        if (cut.equals("-")) {
                            shape = listSearch.get(position).getStrShape();
                            if (shape.length() > 4) {
                                shape = shape.substring(0, 4);
                            }
                            sharingContent1 = sharingContent1 + " " + shape;
                        } else {
                            sharingContent1 = sharingContent1 + " " + cut;
                        }
                        polish = listSearch.get(position).getStrPolish();
                        sharingContent1 = sharingContent1 + " " + polish;
                        symm = listSearch.get(position).getStrSymm();
                        sharingContent1 = sharingContent1 + " " + symm;
                        flr = listSearch.get(position).getStrFlour();
                        sharingContent1 = sharingContent1 + " " + flr;
                        labno = listSearch.get(position).getStrLab();
                        sharingContent1 = sharingContent1 + " " + labno + "\n";
                        data1 = sharingContent1 + "\n" + "For More Details :" + "\n" + shareurl + hopno + "\n" + "--------------------" + "\n";
                        Activity_SearchProductList.this.msg1 = "";
                        sharingContent = "";
                        // The key is the stone number, so ticking the same stone again replaces
                        // its entry instead of adding a second one.
                        map.put(hopno, data1);
                    }
                    else{
                        // Removes the stone number from sId by value and sets the activity's count
                        // to the remaining size; ticking two stones and then unticking one gives
                        // "1".
                        count--;
                        if (sId.contains(listsearch.get(position).getStrhopno())) {
                            sId.remove(listsearch.get(position).getStrhopno());
                        }
                        String msg = "";
                        for (int j = 0; j < sId.size(); j++) {
                            msg = msg + sId.get(j).toString() + ",";
                        }
                        if (msg.length() > 0) {
                            msg = msg.substring(0, msg.length() - 1);
                        }
                        glbclass.setHopno("");
                        glbClass.setHopno(msg);
                        glbclass.setCurrentCount(String.valueOf(sId.size()));

                        // hId holds Integer values, so the position is found with indexOf and
                        // removed by index; passing the int ID to remove would treat it as an
                        // index.
                        int delid = listsearch.get(position).getStrid();

                        if (hId.contains(listsearch.get(position).getStrid())) {
                            hId.remove(hId.indexOf(delid));
                        }
                        String msg1 = "";
                        for (int j = 0; j < hId.size(); j++) {
                            msg1 = msg1 + hId.get(j).toString() + ",";
                        }
                        if (msg1.length() > 0) {
                            msg1 = msg1.substring(0, msg1.length() - 1);
                        }
                        glbClass.setpId("");
                        glbClass.setpId(msg1);

                        // The stone's share entry is removed too, so a share built from map leaves
                        // it out.
                        if (map.containsKey(listsearch.get(position).getStrhopno())) {
                            map.remove(listsearch.get(position).getStrhopno());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listsearch.size();
        }

        /**
         * Looks up each row view once per holder, so binding only sets text and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView dimcolor, para1, para2, para3, para4, price, clarity, lab, hop, shape, carate, Discount;
            LinearLayout linear_listView;
            public ViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.linearlistViewCheck);
                dimcolor = itemView.findViewById(R.id.color);
                para1 = itemView.findViewById(R.id.para1);
                para2 = itemView.findViewById(R.id.para2);
                para3 = itemView.findViewById(R.id.para3);
                para4 = itemView.findViewById(R.id.para4);
                price = itemView.findViewById(R.id.price);
                clarity = itemView.findViewById(R.id.clarity);
                lab = itemView.findViewById(R.id.lab);
                hop = itemView.findViewById(R.id.hop_no);
                shape = itemView.findViewById(R.id.shape);
                carate = itemView.findViewById(R.id.carat);
                Discount = itemView.findViewById(R.id.discount);
                linear_listView = itemView.findViewById(R.id.linearlistView);
            }
        }
    }

    /**
     * Appends one share entry for each item to data, in list order, using the same layout as the
     * per-stone entry. Here the shape is cut when it has four or more characters, which gives the
     * same result. Because it only appends, data must be empty beforehand; onResume, clearing
     * select-all and a successful send all empty it.
     */
    public void init() {
        for (int i = 0; i < listSearch.size(); i++) {
            strhopno = glbclass.getListSearch().get(i).getStrhopno();
            sharingContent = "Stone ID : " + strhopno + "\n";
            strCarat = glbclass.getListSearch().get(i).getStrCarat();
            sharingContent = sharingContent + strCarat;
            strColor = glbclass.getListSearch().get(i).getStrColor();
            sharingContent = sharingContent + " " + strColor;
            strClarity = glbclass.getListSearch().get(i).getStrClar();
            sharingContent = sharingContent + " " + strClarity;
            strCut = glbclass.getListSearch().get(i).getStrCut();
            if (strCut.equals("-")) {
                strShape = glbclass.getListSearch().get(i).getStrShape();
                if (strShape.length() >= 4) {
                    strShape = strShape.substring(0, 4);
                }
                sharingContent = sharingContent + " " + strShape;
            } else {
                sharingContent = sharingContent + " " + strCut;
            }
            strPolish = glbclass.getListSearch().get(i).getStrPolish();
            sharingContent = sharingContent + " " + strPolish;
            strSymm = glbclass.getListSearch().get(i).getStrSymm();
            sharingContent = sharingContent + " " + strSymm;
            strFlour = glbclass.getListSearch().get(i).getStrFlour();
            sharingContent = sharingContent + " " + strFlour;
            strLab = glbclass.getListSearch().get(i).getStrLab();
            sharingContent = sharingContent + " " + strLab + "\n";
            data = data + sharingContent + "\n" + "For More Details :" + "\n" + shareurl + strhopno + "\n" + "-----------------" + "\n";
            sharingContent = "";
        }
    }

    /**
     * Shows an alert asking the user to pick at least one stock; OK closes it. It is used when the
     * count is empty or when map holds no entries.
     */
    public void alertSelect() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Please select atleast one stock")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Up navigation empties the list, stores the empty list back in Globalclass and closes the
     * screen; any other item gets the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        reclyview.removeAllViews();
        listSearch.clear();
        glbclass.setListSearch(listSearch);
        finish();
        return true;
    }

    /**
     * Sends the enquiry on a background thread and reports the answer on the main thread.
     */
    class sendEnq extends AsyncTask<String, String, String> {

        JSONObject json;
        int success, error;
        boolean isservererror = false, isnetoff = false;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... params) {
            // Sends the joined IDs, the user details stored in preferences and the text of both
            // dialog fields. The first entry of the answer's Result array gives the success and
            // failure codes. Any exception marks a server error and leaves success at its default
            // of 0.
            if (net.isInternetOn(getApplicationContext())) {
                try {
                    json = user.sendEnq("Enquiry", glbclass.getpId(), sharedpreferences.getString("UserName", null), sharedpreferences.getString("MobileNo", null), sharedpreferences.getString("EmailId", ""), whatsapp.getText().toString(), enquiry.getText().toString(), sharedpreferences.getString("LoginID", null));
                    success = json.getJSONArray("Result").getJSONObject(0).getInt("success");
                    error = json.getJSONArray("Result").getJSONObject(0).getInt("failure");
                } catch (Exception error) {
                    isservererror = true;
                }
            } else {
                isnetoff = true;
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The button takes taps again whatever the outcome, including when the network is off.
            submit.setEnabled(true);
            if (isnetoff) {
                Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            }
            // A success of 1 records that an enquiry was sent, closes the dialog, clears its
            // fields and resets all selection state in the same way that clearing select-all does.
            if (success == 1) {
                Toast.makeText(getApplicationContext(), "Enquiry sent successfully", Toast.LENGTH_LONG).show();
                editor.putBoolean("Enq_Sent", true);
                editor.commit();
                editor.apply();
                popupwindow1.dismiss();
                enquiry.setText("");
                whatsapp.setText("");
                for (int i = 0; i < listSearch.size(); i++) {
                    listSearch.get(i).setSelected(false);
                }
                map.clear();
                AdapterSearch = new ViewAdpterSearch(getApplicationContext(), listSearch, false);
                reclyview.setAdapter(AdapterSearch);
                AdapterSearch.notifyDataSetChanged();
                glbclass.setCurrentCount("");
                glbclass.setHopno("");
                glbclass.setpId("");
                hId.clear();
                sId.clear();
                data = "";
                data1 = "";
                return;
            }
            // A success of 0 covers a server answer of 0 and also any exception in the background
            // step, because success keeps its default value then.
            if (success == 0) {
                Toast.makeText(getApplicationContext(), "Enquiry not sent", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Share text is cleared on every resume, including the return from the share chooser, so
        // init starts from an empty string.
        super.onResume();
        data = "";
        data1 = "";
    }

    @Override
    public void onBackPressed() {
        // Back navigation also empties the list and stores it back in Globalclass, as Up
        // navigation does.
        super.onBackPressed();
        reclyview.removeAllViews();
        data = "";
        data1 = "";
        listSearch.clear();
        glbclass.setListSearch(listSearch);
    }
}
