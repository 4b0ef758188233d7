/*
 * Static helpers that each send one blocking HTTP request through Apache HttpClient and return the
 * response body as a String, or a null, false or error string when input is missing or the call
 * fails. Every POST helper wraps the caller's text in a field named data and sets an Authorization
 * header computed by EncryptUtil.md5 from that same text, so body and header must come from
 * identical input. Most methods create their own DefaultHttpClient, set timeouts on it, execute,
 * and shut its connection manager down in finally. No connection state is kept between calls.
 */
package com.belneza.network;

import android.content.Context;
import android.util.Log;

import com.belneza.tools.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class NetUtils {

    /**
     * Connect and read timeouts in milliseconds, 30 s each, used by the upload, form POST and GET
     * helpers; checkNetworkIsGood uses 5 s instead.
     */
    private static final int DEF_CONN_TIMEOUT = 30000;
    private static final int DEF_SOCKET_TIMEOUT = 30000;

    /**
     * Uploads the file at path together with data as a multipart POST and returns the trimmed body
     * only on HTTP 200. A non-200 status, a null response, any Exception or an OutOfMemoryError
     * gives null. An empty url or null data returns null before any request is built.
     */
    public static String responseFromServiceByPost(String url, String data,
                                                   String path, Context context) {
        if (url == null || url.equals("") || data == null) {
            return null;
        }
        HttpPost httpPost;
        try {
            URI uri = new URI(url);
            httpPost = new HttpPost(uri);
        } catch (URISyntaxException e) {
            String s = url.replace(' ', '+');

            httpPost = new HttpPost(s);
            e.printStackTrace();

        }
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEF_CONN_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, DEF_SOCKET_TIMEOUT);
        try {
            File file = new File(path);
            // The body has two parts: the file under uploadfile and the data text under data.
            // StringBody is built without an explicit charset.
            MultipartEntity reqEntity = new MultipartEntity();
            FileBody fb = new FileBody(file);
            reqEntity.addPart("uploadfile", fb);
            reqEntity.addPart("data", new StringBody(data));
            httpPost.setEntity(reqEntity);

            // 设置用户身份标识
            EncryptUtil encryptUtil = new EncryptUtil();
            // The header is computed from the data text alone, so the file's bytes do not affect
            // it.
            httpPost.setHeader("Authorization", encryptUtil.md5(data));
            L.s("----file.length()----" + file.length());
            // Blocks until the response arrives or one of the 30 s timeouts elapses.
            HttpResponse response = httpClient.execute(httpPost);
            if (response != null) {
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    String postString = EntityUtils.toString(
                            response.getEntity()).trim();
                    L.s("上传文件成功" + postString);
                    return postString;

                } else {
                    // Aborting releases the connection without reading the non-200 body, and the
                    // caller gets null from the final return.
                    httpPost.abort();
                }
            } else {
                httpPost.abort();
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.s("----文件上传抛异常-----");
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // The client is local to this call, so shutting its manager down here closes every
            // connection it opened, on success and failure alike.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }

        }
        return null;
    }

    /**
     * Posts data as a UTF-8 application/x-www-form-urlencoded field named data. It returns the
     * whole body decoded as UTF-8 whatever the status code, so error pages come back as text too.
     * The result is null only when input is missing, the response has no entity, or the request
     * throws.
     */
    public static String responseFromServiceByPostNopic(String url, String data) {
        if (url == null || url.equals("") || data == null) {
            return null;
        }
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEF_CONN_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, DEF_SOCKET_TIMEOUT);
        try {
            // The URL goes straight to the string constructor. An unparsable URL throws
            // IllegalArgumentException, which the catch below turns into null.
            HttpPost httppost = new HttpPost(url);
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("data", data));
            HttpEntity entity = new UrlEncodedFormEntity(parameters,
                    "UTF-8");
            httppost.setEntity(entity);

            // 设置用户身份标识
            httppost.setHeader("Authorization", EncryptUtil.md5(data));


            HttpResponse resp = httpClient.execute(httppost);

            HttpEntity httpentity = resp.getEntity();
            if (httpentity != null) {
                String response = EntityUtils.toString(httpentity, "utf-8");
                return response;
            }
            httppost.abort();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return null;
    }
    /**
     * Request and result handling match responseFromServiceByPostNopic line for line. The body is
     * form-encoded in the same way, with no JSON content type set, and the UTF-8 body is returned
     * regardless of status.
     */
    public static String responseFromServiceByPostJsonNopic(String url, String data) {
        if (url == null || url.equals("") || data == null) {
            return null;
        }
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEF_CONN_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, DEF_SOCKET_TIMEOUT);
        try {
            HttpPost httppost = new HttpPost(url);
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("data", data));
            HttpEntity entity = new UrlEncodedFormEntity(parameters,
                    "UTF-8");
            httppost.setEntity(entity);

            // 设置用户身份标识
            httppost.setHeader("Authorization", EncryptUtil.md5(data));


            HttpResponse resp = httpClient.execute(httppost);

            HttpEntity httpentity = resp.getEntity();
            if (httpentity != null) {
                String response = EntityUtils.toString(httpentity, "utf-8");
                return response;
            }
            httppost.abort();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return null;
    }

    public static String responseFromServiceByGet(String url,
                                                  HashMap<String, String> params) {
        if (url == null || url.equals("")) {
            return null;
        }

        // With null params the URL is sent unchanged.
        if (params != null) {
            StringBuilder s = new StringBuilder(url);
            s.append('?');

            Entry<String, String> entry;
            String key, value;
            for (Iterator<Entry<String, String>> it = params.entrySet()
                    .iterator(); it.hasNext(); ) {
                entry = it.next();

                key = entry.getKey().toString();
                value = entry.getValue() == null ? "" : entry.getValue()
                        .toString();
                s.append(key).append('=');

                try {
                    // UTF-8 is a charset every JVM must support, so this encode does not throw in
                    // practice.
                    s.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                s.append('&');
            }

            // Removes the trailing '&' left by the loop. For an empty but non-null map it removes
            // the lone '?', which leaves the bare URL.
            s.deleteCharAt(s.length() - 1);
            url = s.toString();
        }

        HttpGet httpGet;
        try {
            URI uri = new URI(url);
            httpGet = new HttpGet(uri);
        } catch (URISyntaxException e) {
            String s = url.replace(' ', '+');
            httpGet = new HttpGet(s);
            e.printStackTrace();
        }

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEF_CONN_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, DEF_SOCKET_TIMEOUT);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse == null) {
                httpGet.abort();
                return null;
            }
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The body is read in full by getStr1FromInputstream and decoded with the platform
                // default charset, not an explicit UTF-8.
                InputStream is = httpResponse.getEntity().getContent();
                if (is == null) {
                    return null;
                }

                String res = getStr1FromInputstream(is);

                return res;
            } else {
                httpGet.abort();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /**
     * GETs url through the client from HttpTool.getHttpClientInstance and returns the body
     * re-decoded as UTF-8. A non-200 status and any exception return fixed Chinese error strings
     * rather than null, so callers must compare against those strings.
     */
    public static String responseFromServiceByGettext(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, DEF_CONN_TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, DEF_SOCKET_TIMEOUT);
        try {
            HttpClient httpclient = HttpTool.getHttpClientInstance();

            HttpGet httpPost = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                String strResult = org.apache.http.util.EntityUtils
                        .toString(response.getEntity());
                // EntityUtils falls back to ISO-8859-1 when the response names no charset, so
                // UTF-8 text arrives split into Latin-1 chars. Re-encoding as ISO-8859-1 recovers
                // the bytes. For example, é sent as C3 A9 is read as "Ã©", getBytes gives C3 A9
                // back, and the UTF-8 decode yields é.
                return new String(strResult.getBytes("ISO-8859-1"), "UTF-8");
            } else {

                return "请求错误";
            }
        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
            return "请求失败";
        }
    }

    /**
     * Reachability probe: true only when the GET answers HTTP 200 within the 5 s connect and 5 s
     * read timeouts. Any other status, a timeout or an exception gives false. Only the status line
     * is inspected, never the body.
     */
    public static boolean checkNetworkIsGood(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        HttpGet httpGet;
        try {
            URI uri = new URI(url);
            httpGet = new HttpGet(uri);
        } catch (URISyntaxException e) {
            String s = url.replace(' ', '+');
            httpGet = new HttpGet(s);
            e.printStackTrace();
        }

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5 * 1000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5 * 1000);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse == null) {
                httpGet.abort();
                return false;
            }
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return true;
            } else {
                httpGet.abort();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return false;

    }

    /**
     * Copies the stream one byte at a time into memory, then decodes it with the platform default
     * charset. An IOException part-way through returns null rather than a partial string.
     */
    private static String getStr1FromInputstream(InputStream inStream) {
        String result = null;
        int readByte = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            while ((readByte = inStream.read()) != -1) {
                outStream.write(readByte);
            }
            result = outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Instance method that posts info form-encoded as the data field with its Authorization
     * header. It returns the UTF-8 body whatever the status, or null when there is no entity or an
     * IOException occurs. Other exceptions, such as IllegalArgumentException from a malformed URL,
     * are not caught and propagate to the caller.
     */
    public String getRequestinfo(String info, String urlAPI) {
        HttpClient httpclient = new DefaultHttpClient();
        String strResult = null;
        // 创建HttpPost对象
        HttpPost httpPost;
        try {
            // 使用POST方法
            httpPost = new HttpPost(urlAPI);
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("data", info));
            HttpEntity requestEntity = new UrlEncodedFormEntity(parameters,
                    "UTF-8");
            httpPost.setEntity(requestEntity);

            // 设置用户身份标识
            httpPost.setHeader("Authorization", EncryptUtil.md5(info));


            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            if (entity == null) {

                httpPost.abort();
            } else {
                strResult = org.apache.http.util.EntityUtils.toString(entity,
                        "utf-8");
            }
            return strResult;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both return paths and on propagating exceptions, so this local client's
            // connections are closed on every exit.
            httpclient.getConnectionManager().shutdown();
        }

    }

}
