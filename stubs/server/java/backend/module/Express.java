// Part of the backend stand-in (stubs/server): module express (express companies).
package backend.module;

import backend.Module;
import backend.Req;

/** The express companies a seller ships with, state list "express_companies": id, e_name. */
public class Express extends Module {

    public Object getexpresslist(Req r) {
        return obj("list", state().list("express_companies"));
    }
}
