package com.quarano.rydedriver.trip;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/**
 * The device has the maps module of Google Play services, which Robolectric's has not: a map view
 * becomes ready, as on a phone, with a map that draws nothing. The app's map code (markers, route,
 * camera) then runs as it does on a phone.
 */
@Implements(MapView.class)
public class GoogleMapsDevice extends org.robolectric.shadows.ShadowViewGroup {

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        initialise(CameraUpdateFactory.class);
        initialise(BitmapDescriptorFactory.class);
        GoogleMap map = new GoogleMap(drawsNothing(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** What MapsInitializer does on a phone: hands the factory its delegate. */
    private static void initialise(Class<?> factory) {
        try {
            for (Method m : factory.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInterface()) {
                    m.setAccessible(true);
                    m.invoke(null, drawsNothing(m.getParameterTypes()[0]));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A delegate of the maps module that draws nothing; what it hands back draws nothing either. */
    @SuppressWarnings("unchecked")
    private static <T> T drawsNothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("toString")) return type.getSimpleName();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r.isInterface() && !r.getName().equals("android.os.IBinder")) return drawsNothing(r);
            return null;
        });
    }
}
