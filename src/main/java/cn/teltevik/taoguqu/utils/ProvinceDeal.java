/*
 * Builds the province, city and district tree from a JSON list in a raw resource, which is read
 * whole into memory and parsed with fastjson. Every level takes its name from "areaName". Cities
 * come from "cities" and districts from "counties".
 */
package cn.teltevik.taoguqu.utils;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.bean.ProCityBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The provinces with their cities and districts, read from the address list (raw resource city,
 * the one the address picker uses); an empty list when it cannot be read.
 */
public class ProvinceDeal {

    public static List<ProCityBean.Province> initProvinceDatas() {
        List<ProCityBean.Province> provinces = new ArrayList<>();
        try {
            // The resource is read through the context held by MyApplication, so the application
            // must have set it first. If it is not set, the catch below returns an empty list.
            InputStream in = MyApplication.context.getResources().openRawResource(R.raw.city);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // The bytes are decoded as UTF-8 only after the whole stream is read, so a multi-byte
            // character split across two 4096-byte reads stays intact.
            JSONArray list = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject p = list.getJSONObject(i);
                ProCityBean.Province province = new ProCityBean.Province();
                province.setName(p.getString("areaName"));
                List<ProCityBean.Province.City> cities = new ArrayList<>();
                JSONArray cs = p.getJSONArray("cities");
                // A province without a "cities" array, or a city without "counties", gets an empty
                // list instead of failing.
                for (int j = 0; cs != null && j < cs.size(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    ProCityBean.Province.City city = new ProCityBean.Province.City();
                    city.setName(c.getString("areaName"));
                    List<ProCityBean.Province.City.District> districts = new ArrayList<>();
                    JSONArray ds = c.getJSONArray("counties");
                    for (int k = 0; ds != null && k < ds.size(); k++) {
                        ProCityBean.Province.City.District d = new ProCityBean.Province.City.District();
                        d.setName(ds.getJSONObject(k).getString("areaName"));
                        districts.add(d);
                    }
                    city.setDistrict(districts);
                    cities.add(city);
                }
                province.setCity(cities);
                provinces.add(province);
            }
        } catch (Exception e) {
            // On any read or parse error, the provinces built so far are still returned.
            e.printStackTrace();
        }
        return provinces;
    }
}
