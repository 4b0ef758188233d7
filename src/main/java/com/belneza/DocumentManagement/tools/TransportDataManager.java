/*
 * Stores and loads the download list as a JSON string under the key doc_download_datas, using Gson
 * and SPManager with the application context. Two private helpers convert the same list to and
 * from a URL-encoded Java serialization string, though nothing in this class calls them.
 */
package com.belneza.DocumentManagement.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.application.BaseApplication;
import com.belneza.tools.SPManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class TransportDataManager {

    /**
     * 读取下载数据
     */
    public static ArrayList<ListDataBean> getDownlaodData() {
        ArrayList<ListDataBean> fs = new ArrayList<>();
        Gson gson = new Gson();
        String json = SPManager.getString(BaseApplication.context, "doc_download_datas", "");
        // The empty list made above is replaced by Gson's result; with nothing stored the string
        // is empty, and Gson then returns null instead of a list.
        fs = gson.fromJson(json, new TypeToken<ArrayList<ListDataBean>>() {
        }.getType());
        return fs;
    }

    /**
     * 保存下载数据
     */
    public static void putDownlaodData(ArrayList<ListDataBean> fs) {
        Gson gson = new Gson();
        SPManager.putString(BaseApplication.context, "doc_download_datas", gson.toJson(fs));
    }

    /**
     * Java-serializes the list, maps each byte to one char through ISO-8859-1 so every byte value
     * survives as text, then URL-encodes the result in UTF-8.
     */
    private static String parcelable(ArrayList<ListDataBean> downloads) throws IOException {
        String b = "";
        ByteArrayOutputStream pdas = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(pdas);
        oos.writeObject(downloads);
        b = pdas.toString("ISO-8859-1");
        b = URLEncoder.encode(b, "UTF-8");
        oos.close();
        pdas.close();
        return b;
    }

    private static ArrayList<ListDataBean> deParcelable(String data) throws IOException, ClassNotFoundException {
        // A blank string yields an empty list; otherwise the steps of parcelable are undone in
        // reverse order.
        if (data.trim().length() == 0) {
            return new ArrayList<ListDataBean>();
        } else {
            data = URLDecoder.decode(data, "UTF-8");
        }
        // ISO-8859-1 turns each char back into exactly the byte it came from.
        ByteArrayInputStream bis = new ByteArrayInputStream(data.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bis);
        ArrayList<ListDataBean> downloads = (ArrayList<ListDataBean>) ois.readObject();
        ois.close();
        bis.close();
        return downloads;
    }
}
