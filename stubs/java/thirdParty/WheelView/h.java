// Stand-in for android-wheel's scrolling listener (obfuscated name h kept): a when the user starts
// turning the wheel, b when it has come to rest on an item.
package thirdParty.WheelView;

public interface h {
    void a(WheelView wheel);

    void b(WheelView wheel);
}
