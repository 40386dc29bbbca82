/*
 * Copies fields marked with InjectedArgument between an object and a Bundle through reflection.
 * saveFields writes each annotated non-null field under a key made from the object's runtime class
 * name and the field name, and restoreFields reads the same keys back. Both methods pick the
 * Bundle accessor by testing the field's declared type in the same order, so a field saved through
 * one branch is read back through the matching branch.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.evrozo.mobile.framework.ui.InjectedArgument;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public class BundleStateHelper {

    // Method for restoring data from a Bundle into a field
    public static void restoreFields(Bundle bundle, Object object) {
        // An exception from reflection or a cast is logged and skips only the failing field,
        // which keeps its current value.
        try {
            // getDeclaredFields covers only the runtime class itself, so annotated fields declared
            // in a superclass are neither saved nor restored.
            Field[] declaredFields = object.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                try {

                // Only annotated fields are made accessible and written, which lets private fields
                // take part.
                if (field.isAnnotationPresent(InjectedArgument.class)) {
                    // Keys are built from the owning class name and the field name
                    String fieldName = object.getClass().getName() + "_" + field.getName();
                    field.setAccessible(true);

                    // A missing key leaves the field at its current value; this happens, for
                    // example, when the field was null at save time.
                    if (bundle.containsKey(fieldName)) {
                        Class<?> fieldClass = field.getType();
                        // Each branch compares the declared type exactly, so a boxed Integer field
                        // does not match int.class and falls through to the interface checks at
                        // the end.
                        if (fieldClass == int.class) {
                            field.set(object, bundle.getInt(fieldName));
                        } else if (fieldClass == String.class) {
                            field.set(object, bundle.getString(fieldName));
                        } else if (fieldClass == double.class) {
                            field.set(object, bundle.getDouble(fieldName));
                        } else if (fieldClass == long.class) {
                            field.set(object, bundle.getLong(fieldName));
                        } else if (fieldClass == boolean.class) {
                            field.set(object, bundle.getBoolean(fieldName));
                        } else if (fieldClass == Parcelable.class) {
                            field.set(object, bundle.getParcelable(fieldName));
                        } else if (fieldClass == ArrayList.class) {
                            // The element type comes from the generic signature, so the field must
                            // declare a concrete class argument such as ArrayList<String>. A raw
                            // or wildcard list makes a cast throw, which skips this field.
                            String elementClassName = ((Class<?>) ((ParameterizedType) field
                                    .getGenericType()).getActualTypeArguments()[0]).getName();
                            if (elementClassName.equals(String.class.getName())) {
                                field.set(object, bundle.getStringArrayList(fieldName));
                            } else {
                                // For a non-String list, the element class must list Parcelable
                                // among its own directly declared interfaces; otherwise nothing is
                                // restored.
                                for (Class<?> interfaceClass : ((Class<?>) ((ParameterizedType) field
                                        .getGenericType()).getActualTypeArguments()[0])
                                        .getInterfaces()) {
                                    if (interfaceClass == Parcelable.class) {
                                        field.set(object,
                                                bundle.getParcelableArrayList(fieldName));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // getInterfaces returns only the interfaces the declared class lists
                            // directly, not those it inherits. The first match in that order wins,
                            // and a type with none of these interfaces is skipped without any log.
                            for (Class<?> interfaceClass : fieldClass.getInterfaces()) {
                                if (interfaceClass == Serializable.class) {
                                    field.set(object, bundle.getSerializable(fieldName));
                                    break;
                                } else if (interfaceClass == Parcelable.class) {
                                    field.set(object, bundle.getParcelable(fieldName));
                                    break;
                                } else if (interfaceClass == Parcelable[].class) {
                                    field.set(object, bundle.getParcelableArray(fieldName));
                                    break;
                                }
                            }
                        }
                    }
                }
                } catch (Exception exception) {
                    Log.w(BundleStateHelper.class.getSimpleName(),
                            "Could not restore field " + field.getName(), exception);
                }
            }
        } catch (Exception exception) {
            // Reached when the failure happens outside the per-field loop, for example when object
            // is null.
            Log.w(BundleStateHelper.class.getSimpleName(), "Could not restore fields", exception);
        }
    }

    // Method for saving fields to a Bundle
    public static void saveFields(Bundle bundle, Object object) {
        // As in restoreFields, an exception is logged and leaves only the failing field
        // unsaved.
        try {
            Field[] declaredFields = object.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                try {
                // Unlike restoreFields, every declared field is made accessible and read before
                // the annotation check.
                field.setAccessible(true);

                Object fieldValue = field.get(object);
                // Null values are not written, so restoreFields leaves such fields untouched;
                // primitive fields come back boxed from field.get and are never null, so an int of
                // 0 is still saved.
                if (fieldValue != null && field.isAnnotationPresent(InjectedArgument.class)) {
                    Class<?> fieldClass = field.getType();
                    // Example: a field symbol on an object of class app.ui.QuoteFragment is stored
                    // under "app.ui.QuoteFragment_symbol", so saving and restoring must use the
                    // same runtime class.
                    String fieldName = object.getClass().getName() + "_" + field.getName();

                    // The branch order must match restoreFields; if one side changes alone, saved
                    // values are no longer read back.
                    if (fieldClass == int.class) {
                        bundle.putInt(fieldName, ((Integer) fieldValue).intValue());
                    } else if (fieldClass == String.class) {
                        bundle.putString(fieldName, (String) fieldValue);
                    } else if (fieldClass == double.class) {
                        bundle.putDouble(fieldName, ((Double) fieldValue).doubleValue());
                    } else if (fieldClass == long.class) {
                        bundle.putLong(fieldName, ((Long) fieldValue).longValue());
                    } else if (fieldClass == boolean.class) {
                        bundle.putBoolean(fieldName, ((Boolean) fieldValue).booleanValue());
                    } else if (fieldClass == Parcelable.class) {
                        bundle.putParcelable(fieldName, (Parcelable) fieldValue);
                    } else if (fieldClass == ArrayList.class) {
                        String elementClassName = ((Class<?>) ((ParameterizedType) field
                                .getGenericType()).getActualTypeArguments()[0]).getName();
                        if (elementClassName.equals(String.class.getName())) {
                            // The element type was checked only through the generic signature; the
                            // list contents themselves are not checked.
                            bundle.putStringArrayList(fieldName, (ArrayList<String>) fieldValue);
                        } else {
                            // When the element class does not directly declare Parcelable, the
                            // list is silently left out of the Bundle.
                            for (Class<?> interfaceClass : ((Class<?>) ((ParameterizedType) field
                                    .getGenericType()).getActualTypeArguments()[0])
                                    .getInterfaces()) {
                                if (interfaceClass == Parcelable.class) {
                                    bundle.putParcelableArrayList(fieldName,
                                            (ArrayList<? extends Parcelable>) fieldValue);
                                    break;
                                }
                            }
                        }
                    } else {
                        for (Class<?> interfaceClass : fieldClass.getInterfaces()) {
                            if (interfaceClass == Serializable.class) {
                                bundle.putSerializable(fieldName, (Serializable) fieldValue);
                                break;
                            } else if (interfaceClass == Parcelable.class) {
                                bundle.putParcelable(fieldName, (Parcelable) fieldValue);
                                break;
                            } else if (interfaceClass == Parcelable[].class) {
                                bundle.putParcelableArray(fieldName, (Parcelable[]) fieldValue);
                                break;
                            }
                        }
                    }
                }
                } catch (Exception exception) {
                    Log.w(BundleStateHelper.class.getSimpleName(),
                            "Could not save field " + field.getName(), exception);
                }
            }
        } catch (Exception exception) {
            Log.w(BundleStateHelper.class.getSimpleName(), "Could not save fields", exception);
        }
    }
}
