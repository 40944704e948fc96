/*
 * Sends an HTTP POST and returns the response body as a string. The post overloads narrow down to
 * postGeneralUrl: the three-argument form supplies a fixed token, the four-argument form picks a
 * charset from the service address, and the five-argument form joins address and action into one
 * URL.
 */
package com.prinenex.erpmobile.baiduocr;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StringDecryptor;

/**
 * HttpURLConnection 通用请求工具
 *
 */
public class HttpUtil {


    /**
     * 基于HttpURLConnection的post方法 <br>
     *
     * @throws Exception
     */
    public static String post(String serviceAddress, String action, String urlParam) throws Exception {
        return post(serviceAddress, action, StringDecryptor.decrypt("",""), urlParam);
    }

    public static String postGeneralUrl(String generalUrl, String accessToken, String urlParam, String charsetName) throws Exception {
        URL url = new URL(generalUrl);
        Log.d(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","") + url);
        // 打开和URL之间的连接
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(StringDecryptor.decrypt("", ""));
        // The accessToken argument is sent as the value of a request header, not in the body.
        connection.setRequestProperty(StringDecryptor.decrypt("", ""), accessToken);
        connection.setRequestProperty(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""));
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        // 得到请求的输出流对象
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        // The body is encoded with charsetName, the same charset later used to decode the reply.
        out.write(urlParam.getBytes(charsetName));
        out.flush();
        out.close();
        // 建立实际的连接
        connection.connect();
        // 读取所有的相应数据
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charsetName));
        // readLine strips line terminators, so a reply made of the lines a and b comes back as ab.
        String lines, resultData = "";
        while ((lines = reader.readLine()) != null) {
            resultData += lines;
        }
        reader.close();

        return resultData;
    }

    /**
     * 基于HttpURLConnection的post方法 <br>
     *
     * @throws Exception
     */
    public static String post(String serviceAddress, String action, String accessToken, String urlParam)
            throws Exception {
        String charset = StringDecryptor.decrypt("","");
        String charsetName = charset;
        // The default charset is replaced only when the service address contains a given
        // substring. Otherwise charset is used unchanged.
        if (serviceAddress.contains(StringDecryptor.decrypt("",""))) {
            charsetName = StringDecryptor.decrypt("","");
        }
        return post(serviceAddress, action, accessToken, urlParam, charsetName);
    }

    public static String post(String aiServiceUrl, String action, String accessToken, String urlParam,
                              String charsetName) throws Exception {
        // The final URL is the address, then a fixed separator string, then the action.
        String aiServicePath = aiServiceUrl + StringDecryptor.decrypt("","") + action;
        return postGeneralUrl(aiServicePath, accessToken, urlParam, charsetName);
    }
}
