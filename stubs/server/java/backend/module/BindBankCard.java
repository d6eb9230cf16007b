// Part of the backend stand-in (stubs/server): module BindBankCard (the card bound before one-key-to-auction).
package backend.module;

import backend.Module;
import backend.Req;

/** Whether I bound a bank card, and binding one; the cards are state list "bank_cards" (see Circle). */
public class BindBankCard extends Module {

    private final Circle circle = new Circle();

    public Object isbind(Req r) { return circle.isbind(r); }

    public Object bind(Req r) { return circle.bind(r); }
}
