/*
 * Extracts the response code and message from an XML payment response into an FyInfo. getFyInfo
 * first passes the raw text through subIntercept, which drops the XML declaration and a trailing
 * quote. It then pull-parses the rest and copies the text of the RESPONSECODE and RESPONSEMSG
 * elements. Any parse error is printed, and the partly filled FyInfo is still returned.
 */
package com.peldevo.utils.lcutils;

import android.util.Xml;

import com.peldevo.entity.lcbean.FyInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class FuYouPayUitls {

    private static final String RESPONSECODE = "RESPONSECODE"; // 响应码
    private static final String RESPONSEMSG = "RESPONSEMSG"; // 响应描述

    public static final String SUCESS_CODE = "0000";

    /**
     * 获取响应参数解析
     */
    public static FyInfo getFyInfo(String result) {
        FyInfo info = new FyInfo();
        InputStream in = null;
        try {
            // Input without "?>" becomes an empty string here, so no fields are set and the caller
            // gets an empty FyInfo; a null input throws inside subIntercept and is caught below
            // with the same result.
            result = subIntercept(result);
            in = new ByteArrayInputStream(result.getBytes());
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if (RESPONSECODE.equals(tag)) { // 响应码
                            // nextText reads the element's text content; if an element occurs more
                            // than once, the last value wins.
                            info.setResponseCode(parser.nextText());
                        } else if (RESPONSEMSG.equals(tag)) { // 响应描述
                            info.setResponseMsg(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e2) {

            }
        }
        return info;
    }

    private static String subIntercept(String xmlText) {
        String result = "";
        String startIntercept = "?>";
        // Everything up to and including the first "?>" is dropped, e.g. <?xml
        // version="1.0"?><AP>...</AP>" becomes <AP>...</AP> once the trailing quote is also
        // removed below.
        int len = xmlText.indexOf(startIntercept);
        if (len >= 0) {
            result = xmlText.substring(len + startIntercept.length());
        }
        if (result.endsWith("\"")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

}
