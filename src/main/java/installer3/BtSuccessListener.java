package installer3;

/**
 * The Bluetooth-success step as its page sees it (BtSuccessView.setListener): the page's next
 * button casts it back to BtSuccessBlock and goes on.
 */
public interface BtSuccessListener {
}
