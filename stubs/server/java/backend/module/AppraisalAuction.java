// Part of the backend stand-in (stubs/server): module appraisalAuction (sending an appraised post to auction).
package backend.module;

import backend.Module;
import backend.Req;

/** One-key-to-auction: its notice and the submission (see Circle). */
public class AppraisalAuction extends Module {

    private final Circle circle = new Circle();

    public Object is_read_auction_agreement(Req r) { return circle.is_read_auction_agreement(r); }

    public Object thing_authion(Req r) { return circle.thing_authion(r); }
}
