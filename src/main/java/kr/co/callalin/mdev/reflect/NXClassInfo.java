package kr.co.callalin.mdev.reflect;

import com.google.gson.Gson;

/**
 * A base class whose toString shows the object's class and fields.
 */
public class NXClassInfo {
    @Override
    public String toString() {
        return getClass().getSimpleName() + new Gson().toJson(this);
    }
}
