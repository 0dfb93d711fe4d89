/*
 * Shows the stones matching one search id in a checkable list and lets the user share the checked
 * stones as text or send an enquiry about them. onCreateView builds the list, starts searchById
 * with Globalclass's search text, and wires the select-all box, the share button and the enquiry
 * dialog. searchById posts the id, turns the reply's "Result" array into Searchlist items with
 * readRecords, and puts them in listSearch behind a new ViewAdpterSearch. Share and enquiry both
 * walk the adapter's list for items whose selected flag is set: collectView builds the share text
 * in data1, and the enquiry path stores comma-joined ids in Globalclass for sendEnq to post.
 */
package com.galderia.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.galderia.Activity.ActivityProductDetails;
import com.galderia.Common.FragmentCustomDialog;
import com.galderia.R;
import com.galderia.Service.Globalclass;
import com.galderia.Service.JSONParser;
import com.galderia.Service.Network;
import com.galderia.Service.Searchlist;
import com.galderia.Service.UserFunction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearchList extends FragmentCustomDialog {
    View rootview;
    Toolbar toolbar;
    Globalclass glbclass;
    Network net;
    /**
     * Scratch values that collectView overwrites for each selected stone while building the share
     * text.
     */
    String strsearch,strhopno,strCarat,strColor="",strClarity="",strCut="",strShape="",strPolish="",strSymm="",strFlour="",strLab,strDisc;
    /**
     * Starts empty in onCreateView, and searchById clears and refills it. Every adapter built here
     * is handed this same list.
     */
    List<Searchlist> listSearch;
    RecyclerView search_diamondlist;
    public ViewAdpterSearch AdapterSearch;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Static, so the row adapter and other classes can reach the select-all box and the share
     * button without holding this fragment.
     */
    public static CheckBox chkBoxAll;
    /**
     * Static default of false, passed to the adapter after a search. This class never assigns it.
     */
    public static boolean selectAll;
    TextView sendenq,diamond_id;
   public Button   submit,close;
    public static  ImageView share;
    /**
     * One enquiry dialog is built per view creation and reused on every send-enquiry tap.
     */
    private AlertDialog popupwindow1;
    private View popupview1;
    EditText enquiry,whatsapp;
    /**
     * Builds up the share text. It is emptied after each share, when select-all is unchecked on a
     * non-empty list, and whenever a row's checkbox changes.
     */
    String data1="";
    private int toolbarHeight;
    /**
     * The share text for each stone ends with this prefix followed by its stone id (hop number).
     */
    String shareurl = "http://stones.example/ProductDetails.aspx?Id=",sharingContent = "",sharingContent1 = "";
    UserFunction userfunctions;

    /**
     * Static search-filter values. Carat defaults to the range "0.00" to "20.00", and the others
     * start empty.
     */
    public static String selFlour = "", selClarity = "", selColor = "", selShape = "", selDepthmin = "", selTablemax = "", selDepthmax= "", selGirdlemin = "", selGirdlemax = "", selCaratmin = "0.00", selCaratmax = "20.00", selTablemin = "", selPolish = "", selCut = "", selSymm = "", selCulet = "", selBlack = "", selLab = "", selInclusion = "", selHighDisc = "", selStock = "", selTinch = "", selCurrency = "", sel3Ex="";



    /**
     * Builds the list screen, then sets up the select-all, share and enquiry controls. A search
     * runs only when Globalclass holds search text. Otherwise the user sees "Product not found."
     * and the list stays empty.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_product_list, container, false);
        // The "Sundiam" file holds the user fields that sendEnq reads.
        sharedpreferences = getActivity().getSharedPreferences("Sundiam", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        userfunctions = new UserFunction();
        net = new Network(getActivity());

        glbclass = new Globalclass();

        search_diamondlist = rootview.findViewById(R.id.recycle);
        // toolbarHeight is never assigned in this class, so it is 0 here and the list's top
        // padding becomes 0. The other three paddings are kept.
        search_diamondlist.setPadding(search_diamondlist.getPaddingLeft(), toolbarHeight,

                search_diamondlist.getPaddingRight(), search_diamondlist.getPaddingBottom());
        search_diamondlist.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        search_diamondlist.setLayoutManager(mLayoutManager);

        listSearch = new ArrayList<>();
        // Share, select-all and the enquiry read this adapter before, or without, a search result.
        AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch, selectAll);

        if (Globalclass.getSearchText().length() > 0) {
            strsearch = Globalclass.getSearchText();

            // Runs asynchronously. The list is filled and its adapter replaced only in
            // searchById.onPostExecute.
            new searchById().execute();
        } else {
            Toast.makeText(getActivity(), "Product not found.", Toast.LENGTH_SHORT).show();
        }

        chkBoxAll = rootview.findViewById(R.id.selectAllCkvw);
        // Checking or unchecking sets every item's selected flag, then swaps in a new adapter over
        // the same list so all rows rebind. Each row's checkbox reads the flag back in
        // onBindViewHolder.
        chkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    List<Searchlist> list = AdapterSearch.getDiamList();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(true);
                    }
                    // The list already holds the new flags. Rebuilding the adapter is what redraws
                    // the visible checkboxes.
                    AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch,true);
                    search_diamondlist.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                }
                else {
                    List<Searchlist> list = AdapterSearch.getDiamList();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                        // The share text is dropped so the next share builds it only from the
                        // current selection.
                        data1="";
                    }
                    AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch,false);
                    search_diamondlist.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                }
            }
        });
        share = rootview.findViewById(R.id.shareBtn);
        // Both branches first call collectView to append every selected stone to data1, then
        // rebind the list. A chooser opens only when there is text to send. In either case data1
        // is emptied afterwards so the next tap starts fresh.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With select-all checked, every item is selected, so data1 normally has text.
                // This branch shares without checking its length and adds two trailing newlines.
                if(chkBoxAll.isChecked()){
                    collectView();
                    AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch,false);
                    search_diamondlist.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(Intent.EXTRA_TEXT, data1.replace("\t", " ")+"\n\n");
                    startActivity(Intent.createChooser(share, "Share link!"));
                    data1="";
                }
                else if(!chkBoxAll.isChecked()){
                    collectView();
                    AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch,false);
                    search_diamondlist.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    if(data1.length()>0){
                        // Tabs in the built text are turned into spaces before it is handed to the
                        // share chooser.
                        share.putExtra(Intent.EXTRA_TEXT, data1.replace("\t", " "));
                        startActivity(Intent.createChooser(share, "Share link!"));
                        data1="";
                    }
                    else {
                        Toast.makeText(getActivity(), "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        // Built once and never recreated here. Each send-enquiry tap looks up the dialog's views
        // again and re-attaches its listeners.
        popupwindow1 = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater layoutInflater1 = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupview1 = layoutInflater1.inflate(R.layout.activity_enquiry, null);
        popupwindow1.setView(popupview1);
        popupwindow1.setCanceledOnTouchOutside(false);
        sendenq = rootview.findViewById(R.id.sendEnqBtn);
        // Collects the selected stones' hop numbers and ids, and opens the enquiry dialog only if
        // at least one was found. The two branches on chkBoxAll run the same steps.
        sendenq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enquiry = popupview1.findViewById(R.id.edttxt_enqr);
                whatsapp = popupview1.findViewById(R.id.whtsapp);
                submit = popupview1.findViewById(R.id.btnSubmit2);
                // Puts back the normal submit look, in case an earlier submit left the grey
                // "Submitting..." state.
                submit.setText("SUBMIT");
                submit.setTextColor(Color.parseColor("#00768E"));
                submit.setBackgroundResource(R.drawable.sanbtnshape);
                close = popupview1.findViewById(R.id.btnclose2);
                diamond_id = popupview1.findViewById(R.id.diam_id);

                List<Searchlist> list = AdapterSearch.getDiamList();
                String hopno = "", pid = "";
                // Each selected item adds "hop," and "id," to the two strings. The final comma is
                // then cut off. For example, selected hops A1 and B2 give "A1,B2," and then
                // "A1,B2". The results are stored in Globalclass, where sendEnq reads the id list.
                if (chkBoxAll.isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        Searchlist single = list.get(i);

                        if (single.isSelected() == true) {
                            hopno = hopno + single.getStrhopno().toString().concat(",");
                            pid = pid + String.valueOf(single.getStrid()).concat(",");



                        }

                    }
                    if (hopno.length() > 0) {
                        hopno = hopno.substring(0, hopno.length() - 1);

                    }
                    if (pid.length() > 0) {
                        pid = pid.substring(0, pid.length() - 1);

                    }
                    Globalclass.setHopno(hopno);
                    Globalclass.setpId(pid);
                } else if (!chkBoxAll.isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        Searchlist single = list.get(i);

                        if (single.isSelected() == true) {

                            hopno = hopno + single.getStrhopno().toString().concat(",");
                            pid = pid + String.valueOf(single.getStrid()).concat(",");
                        }
                    }
                    if (hopno.length() > 0) {
                        hopno = hopno.substring(0, hopno.length() - 1);

                    }
                    if (pid.length() > 0) {
                        pid = pid.substring(0, pid.length() - 1);

                    }
                    Globalclass.setHopno(hopno);
                    Globalclass.setpId(pid);
                }


                // Each failed check shows the same "select at least 1 stock" toast. An empty hop
                // list from the step above lands in the second check.
                if(Globalclass.getHopno()!=null){
                    if(!Globalclass.getHopno().equals("")){
                        diamond_id.setText(Globalclass.getHopno());
                        // The id text view scrolls, so a long list of selected hop numbers stays
                        // readable inside the dialog.
                        diamond_id.setMovementMethod(new ScrollingMovementMethod());
                        if(diamond_id.getText().length()>0){
                            if (!popupwindow1.isShowing())
                            {
                                popupwindow1.show();
                            }

                            // Close only dismisses the dialog. What was typed in the enquiry and
                            // WhatsApp fields stays there for the next time the dialog opens.
                            close.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    if (popupwindow1.isShowing())
                                    {
                                        popupwindow1.dismiss();
                                    }
                                }
                            });
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The send starts only once both fields pass validatefield.
                                    // The button is then disabled, and sendEnq.onPostExecute turns
                                    // it back on.
                                    if (validatefield()) {
                                        new sendEnq().execute();
                                        submit.setEnabled(false);
                                        // The button shows a grey "Submitting..." state as soon as
                                        // the request starts, and takes no tap until the send is
                                        // answered. Its look is reset when the dialog is next opened.
                                        submit.setBackgroundColor(Color.parseColor("#dedede"));
                                        submit.setTextColor(Color.WHITE);
                                        submit.setText("Submitting...");
                                    }

                                }

                                // Checks the enquiry field first, then WhatsApp. Text that is only
                                // spaces counts as empty. Only the first empty field gets an error
                                // and focus, and the other field's error is cleared. The
                                // user-details preferences are reopened here as well.
                                protected boolean validatefield() {
                                    sharedpreferences = getActivity().getSharedPreferences("Sundiam",
                                            0);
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



                        }else{
                            Toast.makeText(getActivity(), "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        Toast.makeText(getActivity(), "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please select atleast 1 stock", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootview;
    }
    /**
     * Appends one block to data1 for each selected item in the adapter's list. Each block holds
     * "Stone ID : hop", a line of carat, colour, clarity, cut-or-shape, polish, symmetry,
     * fluorescence, lab and discount, then "For More Details :" and shareurl followed by the hop.
     * Fields come from the record at the same index i in Globalclass.getListSearchById(), which
     * searchById sets to listSearch.
     */
    public void collectView(){

        List<Searchlist> list = AdapterSearch.getDiamList();

        for (int i = 0; i < list.size(); i++) {
            Searchlist single = list.get(i);

            if (single.isSelected()) {

                strhopno = Globalclass.getListSearchById().get(i).getStrhopno();
                sharingContent1 = "Stone ID : "+ strhopno+"\n";
                strCarat = Globalclass.getListSearchById().get(i).getStrCarat();

                sharingContent1 = sharingContent1+strCarat;
                strColor = Globalclass.getListSearchById().get(i).getStrColor();
                sharingContent1 = sharingContent1+" "+strColor;
                strClarity = Globalclass.getListSearchById().get(i).getStrClar();
                sharingContent1 = sharingContent1+" "+strClarity;
                strCut = Globalclass.getListSearchById().get(i).getStrCut();

                // When cut is "-", the shape is shown in its place. "Heart" is kept whole, and a
                // longer name is cut to four letters, so "Round" becomes "Roun". A shape shorter
                // than four letters adds nothing, so that word is simply left out of the line.
                if(strCut.equals("-")){

                    strShape=Globalclass.getListSearchById().get(i).getStrShape();

                    if(strShape.equals("Heart")){
                        sharingContent1 = sharingContent1 +" "+ strShape;
                    }
                    else if(strShape.length()>=4){
                        strShape=strShape.substring(0,4);
                        sharingContent1 = sharingContent1 + " " + strShape;
                    }

                }
                else{
                    sharingContent1 = sharingContent1+" "+strCut;
                }
                strPolish = Globalclass.getListSearchById().get(i).getStrPolish();
                sharingContent1 = sharingContent1+" "+strPolish;
                strSymm = Globalclass.getListSearchById().get(i).getStrSymm();
                sharingContent1 = sharingContent1+" "+strSymm;
                strFlour = Globalclass.getListSearchById().get(i).getStrFlour();
                sharingContent1 = sharingContent1+" "+strFlour;
                strLab = Globalclass.getListSearchById().get(i).getStrLab();
                sharingContent1 = sharingContent1+" "+strLab;

                strDisc = Globalclass.getListSearchById().get(i).getStrDiscount();

                sharingContent1 = sharingContent1+" "+strDisc+"\n";

                // Blocks stack up across calls until a caller empties data1. That is why the share
                // handler clears data1 after each chooser.
                data1= data1+sharingContent1+"\n"+"For More Details :"+"\n"+shareurl+strhopno+"\n-----------------\n";


                // Reset so the next selected stone starts its own line.
                sharingContent1="";

            }

        }

    }

    /**
     * Binds Searchlist items to product rows. It holds the list it is given, not a copy, so
     * changes to selected flags here are seen by every caller of getDiamList.
     */
    public class ViewAdpterSearch extends RecyclerView.Adapter<ViewAdpterSearch.ViewHolder> {

        Context context;
        private List<Searchlist> listsearch = new ArrayList<Searchlist>();
        Globalclass glbClass = new Globalclass();
        /**
         * Always 0, so each new adapter sets Globalclass's click count to "0".
         */
        int count = 0;
        /**
         * Stored from the constructor. Row checkbox state is taken from each item's isSelected,
         * not from this flag.
         */
        Boolean selectAll;

        public ViewAdpterSearch(Context context1, List<Searchlist> listSearch, boolean isSelectAll) {
            this.context = context1;
            this.listsearch = listSearch;
            selectAll = isSelectAll;
            Globalclass.setClickCount(String.valueOf(count));

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_productlist, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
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

                    // Passes every stored field of the tapped stone as separate extras. A new-task
                    // flag is set on the intent before it is started.
                    Intent i = new Intent(context, ActivityProductDetails.class);

                    // position is the value captured at bind time, while the checkbox listener
                    // below reads getAdapterPosition.
                    i.putExtra("id", listsearch.get(position).getStrid());
                    i.putExtra("hop", listsearch.get(position).getStrhopno());
                    i.putExtra("rate", listsearch.get(position).getStrRate());
                    i.putExtra("off", listsearch.get(position).getStrDiscount());
                    i.putExtra("certificate_No",listsearch.get(position).getStrCertNo());

                    i.putExtra("shape", listsearch.get(position).getStrShape());
                    i.putExtra("color", listsearch.get(position).getStrColor());
                    i.putExtra("clarity", listsearch.get(position).getStrClar());
                    i.putExtra("fluorescence", listsearch.get(position).getStrFlour());
                    i.putExtra("cut", listsearch.get(position).getStrCut());
                    i.putExtra("cts", listsearch.get(position).getStrCarat());
                    i.putExtra("polish", listsearch.get(position).getStrPolish());
                    i.putExtra("symmetry", listsearch.get(position).getStrSymm());
                    i.putExtra("LwDiam", listsearch.get(position).getStrLWDiam());
                    i.putExtra("Depth", listsearch.get(position).getStrDepth());
                    i.putExtra("Tab", listsearch.get(position).getStrTab());
                    i.putExtra("Lab", listsearch.get(position).getStrLab());

                    i.putExtra("Remark", listsearch.get(position).getStrRemark());
                    i.putExtra("Black", listsearch.get(position).getStrBlack());
                    i.putExtra("Rap", listsearch.get(position).getStrRap());
                    i.putExtra("Tinch", listsearch.get(position).getStrTinch());
                    i.putExtra("NewArrival", listsearch.get(position).getStrNewArrival());
                    i.putExtra("ReviseStock", listsearch.get(position).getStrReviedStock());
                    i.putExtra("CurrentStock", listsearch.get(position).getStrCurrentStock());
                    i.putExtra("Certificate", listsearch.get(position).getStrCerificateImage());
                    i.putExtra("Dim_image", listsearch.get(position).getStrDimondImage());
                    i.putExtra("Video", listsearch.get(position).getStrVideo());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });


            // Removes the listener this recycled holder may carry from an earlier row before
            // setChecked. Otherwise that old listener would fire and overwrite the selected flag
            // of the row the holder showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(listsearch.get(position).isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state into the item at the holder's current position and
                    // drops any built share text.
                    listsearch.get(holder.getAdapterPosition()).setSelected(isChecked);

                    data1="";

                }
            });
        }

        @Override
        public int getItemCount() {
            return listsearch.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dimcolor, para1, para2, para3, price, clarity, lab, shape, carate, hop, Discount;
            TextView para4;
            CheckBox checkBox;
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

        /**
         * Returns the list object held by the adapter. The share and enquiry code read it, and the
         * select-all box sets flags through it.
         */
        public List<Searchlist> getDiamList(){
            return listsearch;
        }
    }

    /**
     * Reads the server's "Result" records into Searchlist items, adding them to listSearch. Both
     * the search by stone id and the inventory search (FragOnlineInvProduct) read their replies here.
     */
    public static void readRecords(JSONArray jsonarray, List<Searchlist> listSearch) throws JSONException {
        // getInt and getString throw JSONException when a key is absent or "Id" is not a number.
        // The loop then stops, and any records already added stay in the list.
        for (int i = 0; i < jsonarray.length(); i++) {
            int id = jsonarray.getJSONObject(i).getInt("Id");

            // A field whose text is "null" becomes "-". The exceptions: Remarks becomes " -" with
            // a leading space, NewArrival and ReviedStock become "0", and CurrentStock becomes
            // empty. The image, video, Black and Culet fields are kept as given.
            String Sr_No = jsonarray.getJSONObject(i).getString("Sr_No");
            if (Sr_No.equals("null"))
                Sr_No = "-";

            String hopno = jsonarray.getJSONObject(i).getString("Hopno");
            if (hopno.equals("null"))
                hopno = "-";

            String ShapeName = jsonarray.getJSONObject(i).getString(
                    "ShapeName");
            if (ShapeName.equals("null"))
                ShapeName = "-";
            String Color = jsonarray.getJSONObject(i).getString(
                    "Color");
            if (Color.equals("null"))
                Color = "-";
            String Clar = jsonarray.getJSONObject(i).getString(
                    "Clar");
            if (Clar.equals("null"))
                Clar = "-";
            String Flour = jsonarray.getJSONObject(i).getString(
                    "Flour");
            if (Flour.equals("null"))
                Flour = "-";

            String strCarat1 = jsonarray.getJSONObject(i).getString(
                    "Cts");
            String strCarat="";
            // Padding rule: "1.5" has one digit after the dot (length 3 minus dot
            // index 1 minus 1), so it becomes "1.50". "1.25", and "3" with no dot, are kept as is.
            if (strCarat1.equals("null")){
                strCarat = "-";

            }

            else {
                // pad a single decimal digit to two
                int dotPosition1 = strCarat1.indexOf('.');
                // When there is no dot, indexOf gives -1 and this count is wrong. The dotPosition1
                // >= 0 test below then stops it from being used.
                int decimals = strCarat1.length() - dotPosition1 - 1;
                if (dotPosition1 >= 0 && decimals == 1)
                    strCarat = strCarat1 + "0";
                else
                    strCarat = strCarat1;
            }

            String Discount = jsonarray.getJSONObject(i).getString(
                    "Discount");
            if (Discount.equals("null"))
                Discount = "-";
            String Rate = jsonarray.getJSONObject(i).getString(
                    "Rate");
            if (Rate.equals("null"))
                Rate = "-";
            String Cut = jsonarray.getJSONObject(i).getString(
                    "Cut");
            if (Cut.equals("null"))
                Cut = "-";

            String Polish = jsonarray.getJSONObject(i).getString(
                    "Polish");
            if (Polish.equals("null"))
                Polish = "-";
            String Symm = jsonarray.getJSONObject(i).getString(
                    "Symm");
            if (Symm.equals("null"))
                Symm = "-";
            String LWDiam = jsonarray.getJSONObject(i).getString(
                    "LWDiam");
            if (LWDiam.equals("null"))
                LWDiam = "-";
            String Depth1 = jsonarray.getJSONObject(i).getString(
                    "Depth");
            String Depth="";
            if (Depth1.equals("null")){
                Depth = "-";
            }
            else {
                // Depth gets the same one-decimal padding as carat. For example, "61.5" has one
                // digit after the dot and becomes "61.50".
                int dotPosition1 = Depth1.indexOf('.');
                int decimals = Depth1.length() - dotPosition1 - 1;
                if (dotPosition1 >= 0 && decimals == 1)
                    Depth = Depth1 + "0";
                else
                    Depth = Depth1;
            }

            String Tab1 = jsonarray.getJSONObject(i).getString(
                    "Tab");
            String Tab = "";
            if (Tab1.equals("null")) {
                Tab = "-";
            } else {
                // Tab is padded the same way, so "57.0" becomes "57.00", and "57" with no dot is
                // left as is.
                int dotPosition1 = Tab1.indexOf('.');
                int decimals = Tab1.length() - dotPosition1 - 1;
                if (dotPosition1 >= 0 && decimals == 1)
                    Tab = Tab1 + "0";
                else
                    Tab = Tab1;
            }

            String Lab = jsonarray.getJSONObject(i).getString(
                    "Lab");
            if (Lab.equals("null"))
                Lab = "-";
            String Remarks = jsonarray.getJSONObject(i).getString(
                    "Remarks");
            if (Remarks.equals("null"))
                Remarks = " -";
            String Rap = jsonarray.getJSONObject(i).getString(
                    "Rap");
            if (Rap.equals("null"))
                Rap = "-";
            String CertNo = jsonarray.getJSONObject(i).getString(
                    "CertNo");
            if (CertNo.equals("null"))
                CertNo = "-";
            String Tinch = jsonarray.getJSONObject(i).getString(
                    "Tinch");
            if (Tinch.equals("null"))
                Tinch = "-";
            String NewArrival =		 jsonarray.getJSONObject(i).getString("NewArrival");


            String ReviedStock =		 jsonarray.getJSONObject(i).getString("ReviedStock");

            String CurrentStock =		 jsonarray.getJSONObject(i).getString("CurrentStock");

            String DimondImage = jsonarray.getJSONObject(i).getString("DimondImage");


            String CerificateImage = jsonarray.getJSONObject(i).getString("CerificateImage");


            String Video = jsonarray.getJSONObject(i).getString("Video");

            String InActive = jsonarray.getJSONObject(i).getString("InActive");
            if (InActive.equals("null"))
                InActive = "-";
            String CreatedBy = jsonarray.getJSONObject(i).getString("CreatedBy");
            if (CreatedBy.equals("null"))
                CreatedBy = "-";
            String CreatedDt = jsonarray.getJSONObject(i).getString("CreatedDt");
            if (CreatedDt.equals("null"))
                CreatedDt = "-";
            String ModifiedBy = jsonarray.getJSONObject(i).getString("ModifiedBy");
            if (ModifiedBy.equals("null"))
                ModifiedBy = "-";
            String modifiedDate = jsonarray.getJSONObject(i).getString("modifiedDate");
            if (modifiedDate.equals("null"))
                modifiedDate = "-";
            String Black = jsonarray.getJSONObject(i).getString("Black");

            // Girdle only turns a "null" text into "-". No decimal padding is applied.
            String Gridle1 = jsonarray.getJSONObject(i).getString("Gridle");
            String Gridle="";
            if (Gridle1.equals("null")){
                Gridle = "-";
            }
            else {
                Gridle = Gridle1;
            }

            String Culet = jsonarray.getJSONObject(i).getString("Culet");
            if(NewArrival.equals("null"))
                NewArrival = "0";
            if(ReviedStock.equals("null"))
                ReviedStock = "0";
            if(CurrentStock.equals("null"))
                CurrentStock = "";
            // The arguments follow Searchlist's constructor order, so adding or moving a field
            // means changing both places.
            Searchlist objItem = new Searchlist(id, Sr_No, hopno, ShapeName, Color, Clar,
                    Flour, strCarat, Discount, Rate, Cut, Polish,
                    Symm, LWDiam, Depth, Tab, Lab, Remarks, Rap, CertNo, Tinch,NewArrival,ReviedStock,CurrentStock,DimondImage,CerificateImage,Video,InActive,CreatedBy,CreatedDt,ModifiedBy,
                    modifiedDate,Black,Gridle,Culet);

            listSearch.add(objItem);
        }
    }

    /**
     * Posts the search id and fills listSearch from the reply. onPreExecute runs before the
     * request and onPostExecute after it, on the main thread. The progress dialog cannot be
     * cancelled, and it stays up until the reply is handled.
     */
    class searchById extends AsyncTask<Void, Void, Void> {

        JSONObject json;
        boolean isNetoff = false, isError = false;
        JSONObject jsonObject;
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress = new ProgressDialog(getActivity());
            progress.setTitle(null);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            // The list is emptied before the request, so an old result never mixes with the new
            // one, and Globalclass gets the same (now empty) list.
            listSearch.clear();
            Globalclass.setListSearchById((ArrayList<Searchlist>) listSearch);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A request exception is logged and sets isError, and json stays null. With no
            // connection, isNetoff is set. Either way onPostExecute shows nothing.
            if (net.isInternetOn(getActivity())) {
                try {
                    JSONParser jParser = new JSONParser();

                    List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                    // The server receives the search text under "StockId", as the single form
                    // field of a POST.
                    params1.add(new BasicNameValuePair("StockId", strsearch));

                    json = jParser.makeHttpRequest(userfunctions.SEARCH_PRODUCTS_BY_ID,
                            "POST", params1);


                } catch (Exception e) {
                    Log.e("ERROR", "Error: " + e.toString());
                    isError = true;
                }

            } else
                isNetoff = true;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // Offline, or a failed request, gives no message here. The list simply stays empty.
            if (isNetoff || isError) {
            } else {
                JSONArray jsonarray = null;
                try {
                    // Reads the records from the reply's "Result" array. A JSONException here is
                    // only printed.
                    jsonarray = json.getJSONArray("Result");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                try {
                    // A non-empty result is parsed into listSearch and shown through a new
                    // adapter. An empty one leads only to the "No record found" toast.
                    if (jsonarray.length() > 0) {

                        readRecords(jsonarray, listSearch);
                        // Globalclass is given the list once every record is in it.
                        Globalclass.setListSearchById((ArrayList<Searchlist>) listSearch);
                        Globalclass.getListSearchById();
                        // The new adapter gets the static selectAll, which is false unless set
                        // elsewhere.
                        AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch,selectAll);
                        search_diamondlist.setAdapter(AdapterSearch);
                        AdapterSearch.notifyDataSetChanged();



                    } else {


                        Toast.makeText(getActivity(), "No record found",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }
    /**
     * Posts the enquiry and reports the result. It reads the selected ids from Globalclass, the
     * user fields from the "Sundiam" preferences, and the two dialog fields.
     */
    class sendEnq extends AsyncTask<String, String, String> {

        JSONObject json;
        boolean isservererror = false;
        boolean isnetoff = false;
        int success;
        /**
         * success and error default to 0 until the reply is read.
         */
        int error;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            if (net.isInternetOn(getActivity())) {
                try {

                    // Only EmailId falls back to an empty string. UserName, MobileNo and LoginID
                    // fall back to null when missing from preferences.
                    json = userfunctions.sendEnq("Enquiry",  Globalclass.getpId(),
                            sharedpreferences.getString("UserName", null), sharedpreferences.getString("MobileNo", null),
                           sharedpreferences.getString("EmailId", ""),whatsapp.getText().toString(),enquiry.getText().toString(),sharedpreferences.getString("LoginID", null));
                    // Both values come from the first object in the reply's "Result" array. A
                    // missing key, or a reply without that shape, lands in the catch and sets
                    // isservererror.
                    success = (json.getJSONArray("Result")).getJSONObject(0)
                            .getInt("success");
                    error = (json.getJSONArray("Result")).getJSONObject(0)
                            .getInt("failure");

                } catch (Exception e) {
                    isservererror = true;
                }

            } else
                isnetoff = true;

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The submit button is enabled again whatever the result, so the user can retry after
            // a failure.
            submit.setEnabled(true);

            if (isnetoff) {
                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
            } else {
                // A server error leaves success at 0, so it shows "Enquiry not sent". A success
                // value other than 0 or 1 shows no message at all.
                if (success == 1) {
                    Toast.makeText(getActivity(), "Enquiry sent successfully", Toast.LENGTH_LONG).show();

                    // Records in preferences that an enquiry was sent. commit writes it at once,
                    // and apply queues the same edits again.
                    editor.putBoolean("Enq_Sent", true);
                    editor.commit();
                    editor.apply();

                    popupwindow1.dismiss();
                    enquiry.setText("");
                    whatsapp.setText("");
                    // A new adapter over the same list rebinds the rows once the enquiry is done.
                    AdapterSearch = new ViewAdpterSearch(getActivity(), listSearch, false);
                    search_diamondlist.setAdapter(AdapterSearch);
                    AdapterSearch.notifyDataSetChanged();

                    // Clears the selection values stored in Globalclass, so the next enquiry
                    // starts from what is selected at that time.
                    Globalclass.setCurrentCount("");
                    Globalclass.setHopno("");
                    Globalclass.setpId("");

                } else if (success == 0) {
                    Toast.makeText(getActivity(), "Enquiry not sent", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

}
