/*
 * Fills a manual-entry form (contact, supplier, lead or customer, chosen by the inherited `from`
 * value) from a photographed business card. When the launch bundle carries "NAME_CARD", otherView
 * wires a camera button and a gallery button and opens the image picker after one second.
 * onActivityResult takes the first picked path and hands it to one of two recognizers chosen by
 * CHOICE_SCANNER. With the value 2 that otherView sets, CameraModelImpl.ScanningNetWork scans the
 * image and calls back ScanningSuccess or error, and ScanningSuccess writes ScannerBean fields
 * into allDetailsModelItempMap. With value 1, identifyPic runs HWCloudManager on a DiscernThread,
 * and DiscernHandler passes the raw reply through parseResult and msgNotify.
 */
package com.belneza.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hanvon.HWCloudManager;
import com.hanvon.utils.ConnectionDetector;
import com.cyrovio.legacy.R;
import com.belneza.Address.bean.AddressBean;
import com.belneza.TimeSelector.Utils.TextUtil;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.bean.NameCardInfo;
import com.belneza.common.mvp.bean.ScannerBean;
import com.belneza.common.mvp.model.BaseDataBridge;
import com.belneza.common.mvp.model.CameraModelImpl;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.uitools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reuses the form state of ManualNewActivity (bundle, from, allDetailsModelItempMap, addressKey,
 * relationAddressView). Implements CrameraData so the network scanner can report a parsed card or
 * an error message back to this screen.
 */
public class NewNameCardActivity extends ManualNewActivity implements BaseDataBridge.CrameraData {
    /**
     * Assigned only on the CHOICE_SCANNER == 1 branch of otherView; parseResult reads every field
     * of the reply through it.
     */
    private JsonParseUtil jsonParseUtil;
    /**
     * response content
     */
    String result = null;
    /**
     * discern progress bar
     */
    private ProgressDialog pd;
    /**
     * discern object
     */
    private HWCloudManager hwCloudManagerBcard;
    /**
     * discern handler
     */
    private DiscernHandler discernHandler;
    boolean mInitalized = false;
    String get_function = "";
    /**
     * Set in onActivityResult to the first selected path and read later by DiscernThread on its
     * worker thread, so it must be assigned before identifyPic starts that thread.
     */
    String mImagePath;
    protected static final String TAG = "NewNameCardActivity";
    private CameraModelImpl cameraModel;
    /**
     * Replaced by each successful parseResult with a fresh NameCardInfo; failed parses leave the
     * previous object in place.
     */
    private NameCardInfo info;
    /**
     * Selects the recognizer: 1 takes the HWCloudManager path through identifyPic, and any other
     * value takes the CameraModelImpl network scan. otherView sets it to 2 before anything reads
     * it.
     */
    private int CHOICE_SCANNER;

    @Override
    public void otherView() {
        super.otherView();
        CHOICE_SCANNER = 2;
        cameraModel = new CameraModelImpl();
        // Without the "NAME_CARD" key, no card buttons are wired and no picker opens, so the
        // screen behaves as the plain manual form from the parent class.
        if (bundle.containsKey("NAME_CARD")) {
            name_crad_creme = (Button) findViewById(R.id.name_crad_creme);
            name_crad_photos = (Button) findViewById(R.id.name_crad_photos);
            name_crad_creme.setVisibility(View.VISIBLE);
            name_crad_creme.setOnClickListener(this);
            name_crad_photos.setOnClickListener(this);
            if (CHOICE_SCANNER == 1) {
                hwCloudManagerBcard = new HWCloudManager(this, "YOUR_HANVON_API_KEY");
                discernHandler = new DiscernHandler();
                jsonParseUtil = JsonParseUtil.getInstance(this);
                Locale.getDefault().getCountry();
            }
            // After 1000 ms the camera picker opens on its own, so a card-scan launch goes
            // straight to capture without a tap.
            new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                @Override
                public void onTimeEnd() {
                    openCreame();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own views first; only the two card-button ids are handled below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.name_crad_creme) {
            openCreame();
        } else if (id == R.id.name_crad_photos) {
            // The gallery result uses request code 1012, which onActivityResult handles in the
            // same branch as the camera code 1011.
            Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            imageIntent.setType("image/*");
            startActivityForResult(imageIntent, 1012);
        }
    }

    /**
     * Requests storage and camera permission and launches MultiImageSelectorActivity under request
     * code 1011 only from the grant callback, so a denial opens nothing.
     */
    private void openCreame() {
        permissionHelper().needPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(() -> {
                    Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                    intent.putExtra("select_count_mode", 0);
                    startActivityForResult(intent, 1011);
                })
                .request(this);
    }

    private Button name_crad_creme;
    private Button name_crad_photos;

    @Override
    public void getPermissionsNext(int request) {
        super.getPermissionsNext(request);
        // A permission result arriving through the parent with request code 112 retries opening
        // the camera picker.
        if (request == 112) {
            openCreame();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i(TAG, " requestCode === " + requestCode + "***resultCode == " + resultCode + "****data == " + data);
        switch (requestCode) {
            case 1011:
            case 1012:
                // A cancelled or empty pick returns null data; the branch breaks before scanning,
                // and the selector's result list is not cleared on this path.
                if (data == null) {
                    break;
                }
                // The picker returns its chosen paths under "select_result"; a missing extra
                // breaks out the same way as null data.
                ArrayList<String> imagePaths = data
                        .getStringArrayListExtra("select_result");
                if (imagePaths == null) {
                    break;
                }
                mImagePath = imagePaths.get(0);
                if (imagePaths.size() > 0) {
                    // CHOICE_SCANNER decides between the background HWCloudManager request and the
                    // CameraModelImpl scan, whose answer arrives through ScanningSuccess or error.
                    if (CHOICE_SCANNER == 1) {
                        identifyPic(mImagePath);
                    } else {
                        cameraModel.ScanningNetWork(mImagePath, this);
                        // The progress dialog is created after the scan request has been issued,
                        // and it cannot be cancelled by the user.
                        MyProgressDialog.getInstance().creatDialog(context, "扫描中,请稍后", false, false);
                    }
                }
                // Clears the selector's static result list so paths from this pick don't carry
                // into the next launch of the picker.
                MultiImageSelectorActivity.resultList.clear();
                break;
        }
        // Runs after the switch so the parent also sees every request code, including ones this
        // class ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * parse the recognition response into a NameCardInfo
     */
    private NameCardInfo parseResult(String result) {

        // Malformed JSON raises JSONException, which is printed and falls through to the final
        // return null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject == null) {
                return null;
            }
            // A reply without a "code" key skips every branch and yields null with no message.
            if (jsonObject.has("code")) {
                String code = jsonParseUtil.getString("code", jsonObject);

                // "0" is treated as success. Each getJSONArray call throws JSONException if its
                // key is absent, so a success reply missing any of the 18 arrays returns null, and
                // no partial info is returned.
                if ("0".equals(code)) {
                    info = new NameCardInfo();
                    { // display the results
                        String name = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("name")), position = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("title")), telPhone = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("tel")),
                                mobile = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("mobile")), fax = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("fax")), eMail = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("email")),
                                company = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("comp")), dept = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("dept")), degree = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("degree")),
                                address = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("addr")), post = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("post")), mbox = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("mbox")),
                                htel = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("htel")), web = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("web")), im = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("im")),
                                numOther = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("numOther")), other = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("other")), extTel = jsonParseUtil.getArrayValues(jsonObject.getJSONArray("extTel"));
                        // Copies each joined value into the field object so msgNotify can read it.
                        // The object also stays in the info field after the method returns.
                        info.setName(name);
                        info.setPosition(position);
                        info.setTelPhone(telPhone);
                        info.setMobile(mobile);
                        info.setFax(fax);
                        info.seteMail(eMail);
                        info.setCompany(company);
                        info.setAddress(address);
                        info.setDept(dept);
                        info.setDegree(degree);
                        info.setPost(post);
                        info.setMbox(mbox);
                        info.setHtel(htel);
                        info.setWeb(web);
                        info.setIm(im);
                        info.setNumOther(numOther);
                        info.setOther(other);
                        info.setExtTel(extTel);
                        L.i(TAG, "姓名 == " + name + " *** 职务 === " + position + " *** 座机 === " + telPhone + " *** 电话 === " + mobile
                                + " *** 传真=== " + fax + " *** 邮箱 === " + eMail + " *** 公司=== " + company + " *** 部门 === " + dept
                                + " *** 学历=== " + degree + " *** 地址=== " + address + " *** 邮编=== " + post + " *** 信箱=== " + mbox
                                + " *** 家庭电话=== " + htel + " *** 网址=== " + web + " *** 即时通讯号码=== " + im + " *** 其他号码=== " + numOther
                                + " *** 其他文字=== " + other + " *** 分机号=== " + extTel);
                    }
                    return info;
                } else if ("430".equals(code) || "432".equals(code) || "433".equals(code)) {
                    return null;

                } else if ("434".equals(code)) {
                    // The toast tells the user the service has expired and the recognition quota
                    // is used up.
                    ToastUtil.showToast(this, "服务到期，识别次数已用完 ");
                    return null;
                } else if ("3030".equals(code)) {
                    // The toast tells the user the image is not a valid picture and asks for a
                    // valid one.
                    ToastUtil.showToast(this, "您输入的图片不是有效图片，请输入有效图片");
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * fill the form fields from the recognized card info
     */
    private void msgNotify(NameCardInfo info) {
        // A null info (any parse failure) or a form without its field map shows a toast asking the
        // user to type the card details in by hand.
        if (info != null && allDetailsModelItempMap != null) {
            L.s("识别的结果  === " + info.toString());
            // The `from` value decides where name and company go. Contact and supplier forms get
            // only the person's name; lead and lead-pool forms get the company in "customerName"
            // and the person in "name".
            if (from.equals(getResources().getString(R.string.app_contact1)) || from.equals(getResources().getString(R.string.app_supplier1))) {
                if (!TextUtils.isEmpty(info.getName()) && allDetailsModelItempMap.containsKey("name")) {
                    allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(info.getName());
                }
            } else if (from.equals(getResources().getString(R.string.app_clue_pool1)) || from.equals(getResources().getString(R.string.app_clue1))) {

                // Each write checks both a non-empty value and that the form has that key, so
                // fields the card lacks and keys the form lacks are left as they are.
                if (!TextUtils.isEmpty(info.getCompany()) && allDetailsModelItempMap.containsKey("customerName")) {
                    allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().setText(info.getCompany());
                }

                if (!TextUtils.isEmpty(info.getName()) && allDetailsModelItempMap.containsKey("name")) {
                    allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(info.getName());
                }
            } else if (from.equals(getResources().getString(R.string.app_customer1)) || from.equals(getResources().getString(R.string.app_customer_pool1))) {
                //Name
                if (!TextUtils.isEmpty(info.getCompany()) && allDetailsModelItempMap.containsKey("name")) {
                    allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(info.getName());
                }
            }
            // jobs
            if (!TextUtils.isEmpty(info.getPosition()) && allDetailsModelItempMap.containsKey("position")) {
                allDetailsModelItempMap.get("position").getEt_content_DetailsModelItem().setText(info.getPosition());
            }
            // site
            if (!TextUtils.isEmpty(info.getAddress()) && allDetailsModelItempMap.containsKey(addressKey)) {
                // The address goes both into the edit text and, through addAddressView, into the
                // related address list and the item's display text.
                allDetailsModelItempMap.get(addressKey).getEt_content_DetailsModelItem().setText(info.getAddress());
                addAddressView(info.getAddress());
            }
            //phone
            if (!TextUtils.isEmpty(info.getMobile()) && allDetailsModelItempMap.containsKey("mobilePhone")) {
                // The same mobile value fills both the "mobilePhone" and "phone" keys when the
                // form has them.
                allDetailsModelItempMap.get("mobilePhone").getEt_content_DetailsModelItem().setText(info.getMobile());
            }
            //mobile
            if (!TextUtils.isEmpty(info.getMobile()) && allDetailsModelItempMap.containsKey("phone")) {
                allDetailsModelItempMap.get("phone").getEt_content_DetailsModelItem().setText(info.getMobile());
            }
            //website
            if (!TextUtils.isEmpty(info.getWeb()) && allDetailsModelItempMap.containsKey("website")) {
                allDetailsModelItempMap.get("website").getEt_content_DetailsModelItem().setText(info.getWeb());
            }
            //E-mail
            if (!TextUtils.isEmpty(info.geteMail()) && allDetailsModelItempMap.containsKey("email")) {
                allDetailsModelItempMap.get("email").getEt_content_DetailsModelItem().setText(info.geteMail());
            }  // QQ
            if (!TextUtils.isEmpty(info.getIm()) && allDetailsModelItempMap.containsKey("qq")) {
                allDetailsModelItempMap.get("qq").getEt_content_DetailsModelItem().setText(info.getIm().indexOf(3, info.getIm().length()));
            }
            //fax
            if (!TextUtils.isEmpty(info.getFax()) && allDetailsModelItempMap.containsKey("fax")) {
                allDetailsModelItempMap.get("fax").getEt_content_DetailsModelItem().setText(info.getFax());
            }
            // landline
            if (!TextUtils.isEmpty(info.getTelPhone()) && allDetailsModelItempMap.containsKey("fixedPhone")) {
                // The card's telephone value fills the "fixedPhone" key.
                allDetailsModelItempMap.get("fixedPhone").getEt_content_DetailsModelItem().setText(info.getTelPhone());
            }
        } else {
            ToastUtil.showToast(this, "未获取到名片信息，请手动输入相关信息");
        }
    }

    /**
     * Builds an AddressBean holding only the free-text address, with blank region names and ids,
     * marks it default and appends it to relationAddressView. It then mirrors the text into the
     * address item's text view and calls changeTextColor(1) on it. Callers must first confirm that
     * addressKey is present in allDetailsModelItempMap, because the lookups here do not check.
     */
    private void addAddressView(String siteContent) {
        AddressBean bean = new AddressBean();
        bean.setProvince("");
        bean.setCity("");
        bean.setDistrict("");
        bean.setAddress(siteContent);
        bean.setProvinceId("");
        bean.setDistrictId("");
        bean.setCityId("");
        bean.setDefault(true);
        bean.setId("");
        relationAddressView.addAddressItem(bean, false);
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText(siteContent);
        allDetailsModelItempMap.get(addressKey).changeTextColor(1);
    }

    /**
     * Discern thread
     *
     */
    public class DiscernThread implements Runnable {
        /**
         * Runs the blocking HWCloudManager.cardLanguage call with "chns" and mImagePath off the UI
         * thread. Any exception is swallowed, leaving result as it was (null on the first run),
         * and that value is still posted so the handler always runs.
         */
        @Override
        public void run() {
            // pass key and pic Paths,attain deal result
            try {
                result = hwCloudManagerBcard.cardLanguage("chns", mImagePath);
            } catch (Exception e) {
            }
            Bundle b = new Bundle();
            // The key "responce" must match the key DiscernHandler reads back from the bundle.
            b.putString("responce", result);
            Message m = new Message();
            m.setData(b);
            // DiscernHandler was built in otherView without an explicit Looper, so it binds to
            // that thread's looper; handleMessage therefore runs there and can touch the dialog
            // and form views.
            discernHandler.sendMessage(m);
        }
    }

    /**
     * Discern Handler
     *
     */
    public class DiscernHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog opened by identifyPic before the reply is parsed.
            pd.dismiss();
            Bundle b = msg.getData();
            String reponce = b.getString("responce");
            // A null result from parseResult makes msgNotify show its manual-entry toast;
            // otherwise the form is filled from the parsed card.
            NameCardInfo info =   parseResult(reponce);
           msgNotify(info);

            L.i(TAG, "识别结果  === " + reponce);

        }

    }

    /**
     * Copies the asset IS_BCRAllTemplete.dat to the given path unless a file already exists there
     * with exactly the asset's length.
     */
    private void copyTmpData(String path) {
        File file = new File(path);
        long size = 0;
        try {
            AssetFileDescriptor fd = this.getResources().getAssets().openFd("IS_BCRAllTemplete.dat");
            // If the asset cannot be opened as a descriptor, size stays 0, so only a missing or
            // empty target file counts as up to date.
            size = fd.getLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Comparing lengths lets a truncated copy from an earlier attempt be written again in
        // full.
        if (!file.exists() || file.length() != size) {
            InputStream myInput = null;
            FileOutputStream myOutput = null;
            try {
                myInput = this.getResources().getAssets().open("IS_BCRAllTemplete.dat");
                myOutput = new FileOutputStream(file);
                // The asset is streamed in 1024-byte chunks; read returns -1 at end of stream,
                // which stops the loop.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes both streams whether the copy succeeded or failed
                // partway; closing an already closed stream has no further effect.
                try {
                    if (myOutput != null) {
                        myOutput.close();
                    }
                    if (myInput != null) {
                        myInput.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Identify pic
     * @param path pic path
     */
    private void identifyPic(String path) {
        // Sets a limit on the wait: 30000 ms after this call, the dialog held in pd is dismissed
        // whether or not a reply has come back.
        new MyTimer().doTimeEnd(30000, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                pd.dismiss();
            }
        });
        ConnectionDetector detector = new ConnectionDetector(getApplication());
        // With no connection, only a toast is shown and no thread or dialog is started.
        if (detector.isConnectingTOInternet()) {
            if (path != null) {
                // pd is assigned before the thread starts, so the handler's dismiss acts on this
                // dialog.
                pd = ProgressDialog.show(this, "", "正在识别请稍后......");
                DiscernThread discernDhread = new DiscernThread();
                new Thread(discernDhread).start();
            } else {
                // Passing 1 as the duration means Toast.LENGTH_LONG.
                Toast.makeText(this.getApplication(), "请选择图片后再试", 1).show();
            }

        } else {
            Toast.makeText(this.getApplication(), "网络连接失败，请检查网络后重试！", 1).show();
        }
    }

    /**
     * Callback from the CameraModelImpl scan with the scanner's JSON reply. Fastjson maps it onto
     * ScannerBean, and a parse failure shows a toast and returns without touching the form.
     */
    @Override
    public void ScanningSuccess(String url, String content) {
        ScannerBean bean;
        try {
            bean = JSON.parseObject(content, ScannerBean.class);
        } catch (Exception e) {
            ToastUtil.showToast(context, "扫描异常!");
            return;
        }

        // A null bean or a missing field map shows the manual-entry toast at the end instead.
        if (bean != null && allDetailsModelItempMap != null) {
            if (from.equals(getResources().getString(R.string.app_contact1)) || from.equals(getResources().getString(R.string.app_supplier1))) {
                // Only the first formatted_name entry is used; if the list is null, the name field
                // is left alone.
                if (bean.getFormatted_name() != null && !TextUtils.isEmpty(bean.getFormatted_name().get(0).getItem())) {
                    if (bean.getFormatted_name() != null && allDetailsModelItempMap.containsKey("name")) {
                        allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(bean.getFormatted_name().get(0).getItem());
                    }
                }
                // One organization gives its name directly. Several give the non-null names joined
                // by single spaces, with no trailing space after the last, so ["Foo", "Bar"]
                // becomes "Foo Bar". Any exception, such as a null item, keeps whatever was built
                // so far.
                String sOrganization = "";
                if (bean.getOrganization() != null) {
                    try {
                        if (bean.getOrganization().size() == 1) {
                            sOrganization = bean.getOrganization().get(0).getItem().getName();
                        } else {
                            sOrganization = "";
                            for (int i = 0; i < bean.getOrganization().size(); i++) {
                                if (bean.getOrganization().get(i).getItem().getName() != null) {
                                    sOrganization = i == bean.getOrganization().size() - 1 ? sOrganization + bean.getOrganization().get(i).getItem().getName() : sOrganization + bean.getOrganization().get(i).getItem().getName() + " ";
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "sOrganization为空");
                    }
                }
                if (allDetailsModelItempMap.containsKey("customerName")) {
                    // formatString removes the joining spaces, so "Foo Bar" is written as
                    // "FooBar".
                    allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().setText(formatString(sOrganization));
                    // Shows the editable view and hides and clears the display text, so the
                    // scanned organization is what the user sees and edits.
                    allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);
                    allDetailsModelItempMap.get("customerName").getTv_content_DetailsModelItem().setVisibility(View.GONE);
                    allDetailsModelItempMap.get("customerName").getTv_content_DetailsModelItem().setText("");
                }
            } else if (from.equals(getResources().getString(R.string.app_clue_pool1)) || from.equals(getResources().getString(R.string.app_clue1))) {
                // Builds the organization string for lead forms with the same single-entry and
                // join rules as the contact branch.
                String sOrganization = "";
                if (bean.getOrganization() != null) {
                    try {
                        if (bean.getOrganization().size() == 1) {
                            sOrganization = bean.getOrganization().get(0).getItem().getName();
                        } else {
                            sOrganization = "";
                            for (int i = 0; i < bean.getOrganization().size(); i++) {
                                if (bean.getOrganization().get(i).getItem().getName() != null) {
                                    sOrganization = i == bean.getOrganization().size() - 1 ? sOrganization + bean.getOrganization().get(i).getItem().getName() : sOrganization + bean.getOrganization().get(i).getItem().getName() + " ";
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "sOrganization为空");
                    }
                }
                if (allDetailsModelItempMap.containsKey("customerName") && bean.getFormatted_name() != null) {
                    allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().setText(bean.getFormatted_name().get(0).getItem());
                }
                if (allDetailsModelItempMap.containsKey("name") && bean.getFormatted_name() != null) {
                    allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(formatString(sOrganization));
                }
            } else if (from.equals(getResources().getString(R.string.app_customer1)) || from.equals(getResources().getString(R.string.app_customer_pool1))) {
                // Same organization build for customer and customer-pool forms, whose "name" field
                // holds the company.
                String sOrganization = "";
                if (bean.getOrganization() != null) {
                    try {
                        if (bean.getOrganization().size() == 1) {
                            sOrganization = bean.getOrganization().get(0).getItem().getName();
                        } else {
                            sOrganization = "";
                            for (int i = 0; i < bean.getOrganization().size(); i++) {
                                if (bean.getOrganization().get(i).getItem().getName() != null) {
                                    sOrganization = i == bean.getOrganization().size() - 1 ? sOrganization + bean.getOrganization().get(i).getItem().getName() : sOrganization + bean.getOrganization().get(i).getItem().getName() + " ";
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "sOrganization为空");
                    }
                }
                //name
                if (allDetailsModelItempMap.containsKey("name")) {
                    // The trailing trim is extra to formatString, which has already removed every
                    // space.
                    allDetailsModelItempMap.get("name").getEt_content_DetailsModelItem().setText(formatString(sOrganization).trim());
                }
            }
            //jobs
            if (bean.getTitle() != null && !TextUtils.isEmpty(formatString(bean.getTitle().get(0).getItem()))) {
                if (allDetailsModelItempMap.containsKey("position")) {
                    allDetailsModelItempMap.get("position").getEt_content_DetailsModelItem().setText(formatString(bean.getTitle().get(0).getItem()));
                }
            }
            //site
            if (allDetailsModelItempMap.containsKey(addressKey)) {
                String sAddress = "";
                if (bean.getAddress() != null) {
                    try {
                        if (bean.getAddress().size() == 1) {
                            ScannerBean.AddressEntity addressEntity = bean.getAddress().get(0);
                            // Country, locality and street are joined with no separator, so a null
                            // part turns into the text "null". For example, country null, locality
                            // "X" and street "Y" gives "nullXY", which formatString turns into
                            // "XY".
                            sAddress = addressEntity.getItem().getCountry() + addressEntity.getItem().getLocality() + addressEntity.getItem().getStreet();
                        } else {
                            sAddress = "";
                            for (int i = 0; i < bean.getAddress().size(); i++) {
                                ScannerBean.AddressEntity addressEntity = bean.getAddress().get(i);
                                // With several addresses, each one is followed by a space;
                                // formatString later removes those and every other space.
                                sAddress += addressEntity.getItem().getCountry() + addressEntity.getItem().getLocality() + addressEntity.getItem().getStreet() + " ";
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "sAddress为空");
                    }
                }
                allDetailsModelItempMap.get(addressKey).getEt_content_DetailsModelItem().setText(formatString(sAddress));
                // Writes the same cleaned address to the edit text and through addAddressView,
                // which needs addressKey present; the enclosing check guarantees that.
                addAddressView(formatString(sAddress));
            }

            //phone
            if (allDetailsModelItempMap.containsKey("mobilePhone")) {
                String mobile = "";
                if (bean.getTelephone() != null) {
                    try {
                        for (int i = 0; i < bean.getTelephone().size(); i++) {
                            // Takes the first telephone whose first type is "cellular" and stops
                            // there. A number whose type list is empty throws and is caught,
                            // leaving the mobile value as it was.
                            if (bean.getTelephone().get(i).getItem().getType().get(0).equals("cellular")) {
                                mobile = bean.getTelephone().get(i).getItem().getNumber();
                                break;
                            }
                        }
                        if (mobile.contains("+86")) {
                            // A number containing "+86" loses its first three characters, so
                            // "+86123" becomes "123". Afterwards whitespace is trimmed and every
                            // "p" is removed.
                            mobile = mobile.substring(3, mobile.length());
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "mobile为空");
                    }
                }
                allDetailsModelItempMap.get("mobilePhone").getEt_content_DetailsModelItem().setText(mobile.trim().replace("p", ""));
            }
            //mobile
            if (allDetailsModelItempMap.containsKey("phone")) {
                String phone = "";
                if (bean.getTelephone() != null) {
                    try {
                        // Only entries whose first two types are "work" and "voice" count. An
                        // entry with fewer than two types throws, and the catch leaves the phone
                        // value as built so far.
                        if (bean.getTelephone().size() == 1 && bean.getTelephone().get(0).getItem().getType().get(0).equals("work") && bean.getTelephone().get(0).getItem().getType().get(1).equals("voice")) {
                            phone = String.valueOf(bean.getTelephone().get(0).getItem().getNumber());
                        } else {
                            phone = "";
                            for (int i = 0; i < bean.getTelephone().size(); i++) {
                                if (bean.getTelephone().get(i).getItem().getType().get(0).equals("work") && bean.getTelephone().get(i).getItem().getType().get(1).equals("voice")) {
                                    // Matches are joined by spaces, and the trailing space is
                                    // dropped only when the match is the list's last element; trim
                                    // removes any leftover at the end.
                                    phone = i == bean.getTelephone().size() - 1 ? phone + bean.getTelephone().get(i).getItem().getNumber() : phone + bean.getTelephone().get(i).getItem().getNumber() + " ";
                                }
                            }
                        }
                        if (phone.contains("+86")) {
                            phone = phone.substring(3, phone.length());
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "phone为空");
                    }
                }
                allDetailsModelItempMap.get("phone").getEt_content_DetailsModelItem().setText(phone.trim().replace("p", ""));
            }
            //website
            if (allDetailsModelItempMap.containsKey("website")) {
                String mUrl = "";
                if (bean.getUrl() != null) {
                    try {
                        if (bean.getUrl().size() == 1) {
                            // Website values are written as joined, without formatString, so their
                            // spaces and any "+" stay.
                            mUrl = String.valueOf(bean.getUrl().get(0).getItem());
                        } else {
                            mUrl = "";
                            for (int i = 0; i < bean.getUrl().size(); i++) {
                                mUrl = i == bean.getUrl().size() - 1 ? mUrl + bean.getUrl().get(i).getItem() : mUrl + bean.getUrl().get(i).getItem() + " ";
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "mUrl为空");
                    }
                }
                allDetailsModelItempMap.get("website").getEt_content_DetailsModelItem().setText(mUrl);
            }
            //E-mail
            if (allDetailsModelItempMap.containsKey("email")) {
                String mEmail = "";
                if (bean.getEmail() != null) {
                    try {
                        if (bean.getEmail().size() == 1) {
                            // Emails are joined by spaces and then passed through formatString, so
                            // several addresses end up concatenated without a separator.
                            mEmail = String.valueOf(bean.getEmail().get(0).getItem());
                        } else {
                            mEmail = "";
                            for (int i = 0; i < bean.getEmail().size(); i++) {
                                mEmail = i == bean.getEmail().size() - 1 ? mEmail + bean.getEmail().get(i).getItem() : mEmail + bean.getEmail().get(i).getItem() + " ";
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "sEmail为空");
                    }
                }
                allDetailsModelItempMap.get("email").getEt_content_DetailsModelItem().setText(formatString(mEmail));
            }
            // QQ
            if (allDetailsModelItempMap.containsKey("qq")) {
                String mIm = "";
                if (bean.getIm() != null) {
                    try {
                        if (bean.getIm().size() == 1) {
                            // IM entries fill the "qq" key, using the same join and formatString
                            // rules as email.
                            mIm = String.valueOf(bean.getIm().get(0).getItem());
                        } else {
                            mIm = "";
                            for (int i = 0; i < bean.getIm().size(); i++) {
                                mIm = i == bean.getIm().size() - 1 ? mIm + bean.getIm().get(i).getItem() : mIm + bean.getIm().get(i).getItem() + " ";
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "mIm为空");
                    }
                }
                allDetailsModelItempMap.get("qq").getEt_content_DetailsModelItem().setText(formatString(mIm));
            }

            //fax
            if (allDetailsModelItempMap.containsKey("fax")) {
                String mSns = "";
                if (bean.getSns() != null) {
                    try {
                        if (bean.getSns().size() == 1) {
                            mSns = String.valueOf(bean.getSns().get(0).getItem());
                        } else {
                            mSns = "";
                            for (int i = 0; i < bean.getSns().size(); i++) {
                                mSns = i == bean.getSns().size() - 1 ? mSns + bean.getSns().get(i).getItem() : mSns + bean.getSns().get(i).getItem() + " ";
                            }
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "mSns为空");
                    }
                }
                allDetailsModelItempMap.get("fax").getEt_content_DetailsModelItem().setText(formatString(mSns));
            }
            // Finds the form item by its display title ("传真", fax) rather than by key, fills it
            // with the "work"/"facsimile" numbers and stops at the first item with that title.
            for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
                if (item.getTitle().equals("传真")) {
                    String mFacsimile = "";
                    if (bean.getTelephone() != null) {
                        try {
                            if (bean.getTelephone().size() == 1 && bean.getTelephone().get(0).getItem().getType().get(0).equals("work") && bean.getTelephone().get(0).getItem().getType().get(1).equals("facsimile")) {
                                mFacsimile = String.valueOf(bean.getTelephone().get(0).getItem().getNumber());
                            } else {
                                mFacsimile = "";
                                for (int i = 0; i < bean.getTelephone().size(); i++) {
                                    if (bean.getTelephone().get(i).getItem().getType().get(0).equals("work") && bean.getTelephone().get(i).getItem().getType().get(1).equals("facsimile")) {
                                        mFacsimile = i == bean.getTelephone().size() - 1 ? mFacsimile + bean.getTelephone().get(i).getItem().getNumber() : mFacsimile + bean.getTelephone().get(i).getItem().getNumber() + " ";
                                    }
                                }
                            }
                            if (mFacsimile.contains("+86")) {
                                mFacsimile = mFacsimile.substring(3, mFacsimile.length());
                            }
                        } catch (Exception e) {
                            Log.d("MainActivity", "mFacsimile为空");
                        }
                    }
                    item.getEt_content_DetailsModelItem().setText(mFacsimile.trim());
                    break;
                }
            }
            // landline
            if (allDetailsModelItempMap.containsKey("fixedPhone")) {
                String mFacsimile = "";
                if (bean.getTelephone() != null) {
                    try {
                        if (bean.getTelephone().size() == 1 && bean.getTelephone().get(0).getItem().getType().get(0).equals("work") && bean.getTelephone().get(0).getItem().getType().get(1).equals("facsimile")) {
                            mFacsimile = String.valueOf(bean.getTelephone().get(0).getItem().getNumber());
                        } else {
                            mFacsimile = "";
                            for (int i = 0; i < bean.getTelephone().size(); i++) {
                                if (bean.getTelephone().get(i).getItem().getType().get(0).equals("work") && bean.getTelephone().get(i).getItem().getType().get(1).equals("facsimile")) {
                                    mFacsimile = i == bean.getTelephone().size() - 1 ? mFacsimile + bean.getTelephone().get(i).getItem().getNumber() : mFacsimile + bean.getTelephone().get(i).getItem().getNumber() + " ";
                                }
                            }
                        }
                        if (mFacsimile.contains("+86")) {
                            mFacsimile = mFacsimile.substring(3, mFacsimile.length());
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "mFacsimile为空");
                    }
                }
                allDetailsModelItempMap.get("fixedPhone").getEt_content_DetailsModelItem().setText(mFacsimile.trim());
            }
            // landline
            if (allDetailsModelItempMap.containsKey("landline")) {
                String mLandline = "";
                if (bean.getTelephone() != null) {
                    try {
                        if (bean.getTelephone().size() == 1 && bean.getTelephone().get(0).getItem().getType().get(0).equals("work") && bean.getTelephone().get(0).getItem().getType().get(1).equals("voice")) {
                            mLandline = String.valueOf(bean.getTelephone().get(0).getItem().getNumber());
                        } else {
                            mLandline = "";
                            for (int i = 0; i < bean.getTelephone().size(); i++) {
                                if (bean.getTelephone().get(i).getItem().getType().get(0).equals("work") && bean.getTelephone().get(i).getItem().getType().get(1).equals("voice")) {
                                    mLandline = i == bean.getTelephone().size() - 1 ? mLandline + bean.getTelephone().get(i).getItem().getNumber() : mLandline + bean.getTelephone().get(i).getItem().getNumber() + " ";
                                }
                            }
                        }
                        if (mLandline.contains("+86")) {
                            mLandline = mLandline.substring(3, mLandline.length());
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "landline为空");
                    }
                }
                allDetailsModelItempMap.get("landline").getEt_content_DetailsModelItem().setText(mLandline.trim());
            }
        } else {
            ToastUtil.showToast(this, "未获取到名片信息，请手动输入相关信息");
        }
    }

    @Override
    public void error(String msg) {
        // The scan model reports failures as a message string, which is shown to the user
        // unchanged.
        ToastUtil.showToast(context, msg);
    }

    /**
     * Turns null or empty input into "". Otherwise removes every "+", every space and every
     * literal "null", so "null Foo+" becomes "Foo". Because it also removes spaces inside values,
     * "Foo Bar" becomes "FooBar".
     */
    private String formatString(String content) {
        if (TextUtil.isEmpty(content)) {
            return "";
        }
        return content.replace("+", "")
                .replace(" ", "")
                .replace("null", "");
    }
}
