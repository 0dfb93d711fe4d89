/*
 * Builds every endpoint address by appending a path to one base address, and posts the enquiry
 * form as name/value pairs, returning the server's JSON reply. Changing BASE_URL moves all six
 * endpoints together.
 */
package com.galderia.Service;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The server's addresses, all under BASE_URL, and the enquiry request.
 */
public class UserFunction {

    /**
     * Where the server is. It points at this machine, where stubs/BackendStub.java stands in for
     * the shop's server.
     */
    public static final String BASE_URL = "http://localhost:8080/";
    /**
     * These are concatenated when the class loads; BASE_URL must end with a slash, or each path
     * would run straight into the port.
     */
    public static final String LOGIN = BASE_URL + "Login";
    public static final String UPDATE_PROFILE = BASE_URL + "UpdateProfile";
    public static final String CHANGE_PASSWORD = BASE_URL + "ChangePassword";
    public static final String SEARCH_PRODUCTS = BASE_URL + "SearchProducts";
    public static final String SEARCH_PRODUCTS_BY_ID = BASE_URL + "SearchProductsById";
    public static final String SEND_ENQUIRY = BASE_URL + "SendEnquiry";

    public JSONObject sendEnq(String tag, String pId, String userName, String mobileNo, String emailId,
                              String whatsapp, String enquiry, String loginId) throws Exception {
        // The keys are case-sensitive and mixed in style; SearchTest reads the sent pId, Enquiry,
        // Whatsapp, UserName and LoginID back by exactly these names.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("tag", tag));
        params.add(new BasicNameValuePair("pId", pId));
        params.add(new BasicNameValuePair("UserName", userName));
        params.add(new BasicNameValuePair("MobileNo", mobileNo));
        params.add(new BasicNameValuePair("EmailId", emailId));
        params.add(new BasicNameValuePair("Whatsapp", whatsapp));
        params.add(new BasicNameValuePair("Enquiry", enquiry));
        params.add(new BasicNameValuePair("LoginID", loginId));
        // Nothing is caught here, so an exception from the request reaches the caller.
        return new JSONParser().makeHttpRequest(SEND_ENQUIRY, "POST", params);
    }
}
