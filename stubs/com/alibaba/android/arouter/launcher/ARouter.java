/*
 * Stand-in for ARouter's arouter-api (com.alibaba.android.arouter:arouter-api), which cannot route
 * here: its fragment navigation needs Jetifier-rewritten support classes and it finds its route
 * table by dex scanning. Only the members this app calls. Routes come from the generated
 * com.alibaba.android.arouter.routes.ARouter$$Root$$* tables found on the class path.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

public final class ARouter {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String ROOT_PREFIX = "ARouter$$Root$$";
    private static volatile Application application;
    private static ARouter instance;

    private final Map<String, RouteMeta> routes = new HashMap<>();

    private ARouter() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            for (String root : findRootClasses()) {
                ((IRouteRoot) Class.forName(ROUTES_PACKAGE + "." + root).getDeclaredConstructor().newInstance()).loadInto(groups);
            }
            for (Class<? extends IRouteGroup> group : groups.values()) {
                group.getDeclaredConstructor().newInstance().loadInto(routes);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter::Init::route tables", e);
        }
    }

    /**
     * ARouter's init also loads the route table and marks the router as initialised; this stub
     * only stores the application and loads the tables in getInstance.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * ARouter throws here when init has not been called; this stub does not check, and its
     * postcards then carry a null application.
     */
    public static synchronized ARouter getInstance() {
        if (instance == null) {
            instance = new ARouter();
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path, routes.get(path), application);
    }

    /** Runs the target's generated $$ARouter$$Autowired injector, if it has one. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException ignored) {
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The provider route whose class implements the service, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (RouteMeta meta : routes.values()) {
            if (meta.getType() == RouteType.PROVIDER && service.isAssignableFrom(meta.getDestination())) {
                return (T) new Postcard(meta.getPath(), meta, application).navigation();
            }
        }
        return null;
    }

    private static Iterable<String> findRootClasses() throws Exception {
        List<String> names = new ArrayList<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = ARouter.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(dir + "/" + ROOT_PREFIX) && entry.endsWith(".class")) {
                        names.add(entry.substring(dir.length() + 1, entry.length() - 6));
                    }
                }
            } else {
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    if (file.startsWith(ROOT_PREFIX) && file.endsWith(".class")) {
                        names.add(file.substring(0, file.length() - 6));
                    }
                }
            }
        }
        return names;
    }
}
