/*
 * Converts text to numbers and dates and back, formats byte, character and app sizes for display,
 * and reads a stream into a string. Each number parser returns a fixed fallback and logs instead
 * of throwing when NullUtil.isNull reports the input or parsing fails. The date helpers build a
 * new SimpleDateFormat per call in the default time zone and locale, so no formatter is shared
 * between threads. The size formatters scale by 1024 or 10000 with integer or float division and
 * append a unit.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
    private static final String TAG = "StringUtil";

    public static boolean string2Boolean(String str) {
        // Only "y" in either case gives true. "yes", "true", "1" and null all give false, because
        // equalsIgnoreCase is called on the literal.
        boolean flag = false;
        if ("y".equalsIgnoreCase(str)) {
            flag = true;
        }
        return flag;
    }

    public static int string2Integer(String str){
         // -1 is both the fallback and a valid result, so "-1" and "abc" return the same value.
         // Out-of-int-range text such as "3000000000" also ends here.
         int i = -1;
        if(!NullUtil.isNull(str)){
            try{
                i = Integer.parseInt(str);
            }catch(Exception e){
                MLog.e(TAG, "string2Integer() : "+e.getMessage());
            }
        }
        return i;
    }
    public static int string2Integer0(String str){
        // Same parse as string2Integer, but the fallback is 0. The log message still names
        // string2Integer.
        int i = 0;
        if(!NullUtil.isNull(str)){
            try{
                i = Integer.parseInt(str);
            }catch(Exception e){
                MLog.e(TAG, "string2Integer() : "+e.getMessage());
            }
        }
        return i;
    }
    public static long str2Long(String str){
        // Text beyond the long range, or with a decimal point such as "1.5", falls back to -1.
        long i = -1;
        if(!NullUtil.isNull(str)){
            try{
                i = Long.parseLong(str);
            }catch(Exception e){
                MLog.e(TAG, "str2Long() : "+e.getMessage());
            }
        }
        return i;
    }
    
    public static float string2Float(String str){
        // parseFloat also accepts forms such as "1e3", "NaN" and a trailing "f", so those do not
        // fall back to 0.
        float f = 0;
       if(!NullUtil.isNull(str)){
           try{
               f = Float.parseFloat(str);
           }catch(Exception e){
               MLog.w(TAG, "string2Float() : "+e.getMessage());
           }
       }
       return f;
   }
    
    
    public static double string2Double(String str){
        double f = 0;
       if(!NullUtil.isNull(str)){
           try{
               f = Double.valueOf(str);
           }catch(Exception e){
               MLog.w(TAG, "string2Double() : "+e.getMessage());
           }
       }
       return f;
   }
    
    
    /** 由网络图片地址生成文件名（取末尾50个字符并过滤特殊字符）
     */
    public static String urlToFileName(String imgUrl){
        // Keeps the last 50 characters; for an 80-character URL that is characters 30 to 79.
        // imgUrl must not be null, since length() is called on it first.
        if(imgUrl.length()>50){
            imgUrl=imgUrl.substring(imgUrl.length()-50);
        }
        return RegExUtil.filterSpecialStr(imgUrl);
    }
    public static String getFormatDateStr(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // format(Object) treats the boxed long as epoch milliseconds. For example, 0 gives
        // "1970-01-01" when the default zone is UTC.
        return sdf.format(date);
    }
    
    public static String getFormatYMonthStr(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
    
    public static String getFormatDate_MM_DD(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }
    
    public static String getFormatTimeStr(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }
    
    public static String getFormatTime_HH_MM(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }
    
    public static Date getDate(String dateString) {
        L.d("dateString = " + dateString);
        // HH is the 24-hour field (0–23). Returns null when the text does not match the pattern.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Parsing is lenient by default and stops after the pattern, so "2020-13-01 00:00:00"
            // rolls over into January 2021, and trailing text is ignored.
            date = fmt.parse(dateString);
        } catch (ParseException e) {
            MLog.w(TAG, "", e);
        }
        return date;
    }
    
    public static int getFormatTime_Hour() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is the current local hour, 0 to 23.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        MLog.d("", "hour=" + hour);
        return hour;
    }
    
    public static String getFormat_week() {
        Calendar c = Calendar.getInstance();
        // Calendar numbers Sunday as 1 and Saturday as 7, which the chain below maps to Chinese
        // weekday names.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String week = "";
        if (1 == dayOfWeek) {
            week = "星期天";
        } else if (2 == dayOfWeek) {
            week = "星期一";
        } else if (3 == dayOfWeek) {
            week = "星期二";
        } else if (4 == dayOfWeek) {
            week = "星期三";
        } else if (5 == dayOfWeek) {
            week = "星期四";
        } else if (6 == dayOfWeek) {
            week = "星期五";
        } else if (7 == dayOfWeek) {
            week = "星期六";
        }
        return week;
    }
    
    public static String getFormat_Date_HH_MM_SS(long date) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            str = sdf.format(date);
        } catch (Exception e) {
        }
        return str;
    }
    
    public static String getFormatDate_HH_MM_SS(long date) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            str = sdf.format(date);
        } catch (Exception e) {
        }
        return str;
    }
    
    public static String getFormatDate_HH_MM(long date) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm");
            str = sdf.format(date);
        } catch (Exception e) {
        }
        return str;
    }
    
    public static String getFormatDate_HHMMSS(long date) {
        // Produces 14 digits, for example 20240102030405 for 2024-01-02 03:04:05, which sort
        // chronologically as plain text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }
    
    public static long str2MilTime(String str) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            // Expects slashes, as in "2023/05/06 07:08:09". Unparsable text returns -1 from the
            // catch, while null is not caught. The Calendar only carries the parsed Date, so the
            // result equals its epoch milliseconds.
            Date d = sdf.parse(str);
            calendar.setTime(d);
        } catch (ParseException e) {
            MLog.w("", "", e);
            return -1;
        }
        
        return calendar.getTimeInMillis();
    }
    
    public static String formatSize(long size) {
        long len = size;
        String aftFix = null;
        // Integer division truncates. For example, 1,500,000,000 bytes goes to 1464843 KiB and
        // then 1430 MiB. Values below 1024 get no suffix.
        if (len >= 1024) {
            len = len / 1024;
            aftFix = "KiB";
            if (len >= 1024) {
                len = len / 1024;
                aftFix = "MiB";
            }
        }
        StringBuilder sb = new StringBuilder(Long.toString(len));
        // Commas are inserted from the right, so earlier indices are unchanged: "1430" gets a
        // comma at index 1, giving "1,430MiB".
        int i = sb.length() - 3;
        while (i > 0) {
            sb.insert(i, ',');
            i -= 3;
        }
        if (aftFix != null) {
            sb.append(aftFix);
        }
        return sb.toString();
    }
    
    public static String formatBookSize(long size) {
        long len = size;
        String aftFix = null;
        // Uses units of ten thousand characters. For example, 123456 gives "12万字", and 250,000,000
        // goes to 25000 and then 2, giving "2亿字".
        if (len >= 10000) {
            len = len / 10000;
            aftFix = "万字";
            if (len >= 10000) {
                len = len / 10000;
                aftFix = "亿字";
            }
        }
        StringBuilder sb = new StringBuilder(Long.toString(len));
        if (aftFix != null) {
            sb.append(aftFix);
        }
        return sb.toString();
    }
    
    public static String formatAppSize(long num) {
        // x is in KiB. Above 1024 KiB it is shown in MiB with one decimal (1572864 gives "1.5M");
        // otherwise in whole KiB (512000 gives "500KB"). Exactly 1024 KiB gives "1024KB".
        // String.format follows the default locale, so the decimal separator may be a comma.
        float x = num;
        x = x / 1024;
        if (x > 1024) {
            return String.format("%.1f", x / 1024) + "M";
        } else {
            return String.format("%.0f", (x)) + "KB";
        }
        
    }
    
    public static String delBankLine() {
        // Copies test_8.txt to test_9.txt, both resolved against the process working directory,
        // dropping only truly empty lines; lines holding spaces are kept. Errors are swallowed,
        // and the method always returns null.
        try (BufferedReader reader = new BufferedReader(new FileReader("test_8.txt"));
             PrintWriter writer = new PrintWriter(new FileWriter("test_9.txt"))) {
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (!line.equals("")) {
                    writer.println(line);
                }
            }
            writer.flush();
        } catch (Exception e) {
        }
        return null;
    }
    
    public static String stream2String(InputStream inStream, String enCoding) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // try-with-resources on an existing variable closes the caller's stream when reading ends
        // or fails.
        try (inStream) {
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads until end of stream. An error partway gives "".
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return "";
        }
        String html = "";
        if (NullUtil.isNull(enCoding)) {
            // With no encoding, the platform default charset decodes the bytes.
            html = new String(outStream.toByteArray());
        } else {
            try {
                // An unsupported encoding name leaves html as "".
                html = new String(outStream.toByteArray(), enCoding);
            } catch (UnsupportedEncodingException e) {
            }
        }
        return html;
    }
    
}
