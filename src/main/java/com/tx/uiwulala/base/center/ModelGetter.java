/*
 * Turns response JSON into Model subclasses with fastjson and stamps each result with its request
 * key and raw JSON, so it can later be rebuilt from Model's save-instance string. The element type
 * is read from the generic superclass, so this class must be used through a subclass that fixes T,
 * such as an anonymous new ModelGetter<Foo>(){}.
 */
package com.tx.uiwulala.base.center;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ModelGetter<T extends Model> {


    public ModelGetter() {

    }


    /**
     * The cast throws if getClass() is ModelGetter itself, because its generic superclass is then
     * Object, not a ParameterizedType.
     */
    public Class<T> getTClass(){
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }



    /**
     * Only the first element carries the key and the JSON of the whole array; paramList must be
     * non-null whenever jsdata is not empty.
     */
    public List<T> getArrayModel(String action,ParamList paramList, String jsdata) {
        if(jsdata==null||jsdata.isEmpty()){
            return new ArrayList<T>();
        }

        List<T> ts = JSON.parseArray(jsdata, getTClass());

        if(ts.size()>0){
            ts.get(0).setModelJsonString(jsdata);
            // Key example: action "/u" with the single parameter id=3 gives "/u?id=3".
            ts.get(0).setActionParamString(action+paramList.toString());
            ts.get(0).setSaveInstaceString();
        }

        return ts;
    }

    public T getObjectModel(String action,ParamList paramList, String jsdata) {
        if(jsdata==null||jsdata.isEmpty()){
            // Empty input yields a fresh T, or a plain Model when T cannot be built reflectively,
            // such as when it has no public no-argument constructor.
            try {
                return getTClass().newInstance();
            } catch (Exception e) {
                return (T) new Model();
            }
        }

        Class<T> clazz= getTClass();
        T t = JSON.parseObject(jsdata,clazz);
        t.setModelJsonString(jsdata);
        t.setActionParamString(action+paramList.toString());
        t.setSaveInstaceString();

        return t;
    }

    public T getObjectModelSaveInstanceString(String saveInstanceString) {

        // The input must contain "@", or indexing [1] throws. The text before the first "@" is the
        // key, and the rest is the JSON.
        String[] keyAndJson=saveInstanceString.split("@", 2);
        String actionParamString=keyAndJson[0];
        String modelJsonString=keyAndJson[1];

        Class<T> clazz= getTClass();
        T t = JSON.parseObject(modelJsonString,clazz);
        t.setModelJsonString(modelJsonString);
        t.setActionParamString(actionParamString);
        t.setSaveInstaceString();

        return t;
    }

    public List<T> getArrayModelSaveInstanceString(String saveInstanceString) {

        // Splits at the first "@" only, so the JSON part may itself contain "@".
        String[] keyAndJson=saveInstanceString.split("@", 2);
        String actionParamString=keyAndJson[0];
        String modelJsonString=keyAndJson[1];

        List<T> ts = JSON.parseArray(modelJsonString, getTClass());

        if(ts.size()>0){
            ts.get(0).setModelJsonString(modelJsonString);
            ts.get(0).setActionParamString(actionParamString);
            ts.get(0).setSaveInstaceString();
        }

        return ts;
    }
}
