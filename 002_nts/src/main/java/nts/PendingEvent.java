package nts;

public class PendingEvent {
  public Object lock;
  
  public int eventType;
  
  public Object source;
  
  public Object state;
  
  public byte[] certEncoded;
  
  public String certSubject;
  
  public String certIssuer;
  
  public String status;
  
  public u2177 owner;
  
  public String description;
  
  public u2131 error;
  
  public boolean[] accept;
  
  public PendingEvent(u2177 owner) {
    this.owner = owner;
    this.lock = owner.ᗫ;
  }
  
  public void dispatch() {
    synchronized (this.lock) {
      int type = this.eventType;
      this.eventType = 0;
      switch (type) {
        case 2:
          this.owner.fireSSLStatus(this.status);
          break;
        case 3:
          this.owner.fireSSLServerAuthentication(this.certEncoded, this.certSubject, this.certIssuer, this.status, this.accept);
          break;
        case 4:
          this.owner.ձ(this.error);
          break;
        case 5:
          this.owner.Ầ(this.error);
          break;
        case 6: {
          u2177 target = this.owner;
          u2131 failure = this.error;
          Object eventSource = this.source;
          Object eventState = this.state;
          // only handled while the owner still refers to this source
          if (target.ᆌ.л != eventSource)
            break; 
          if (failure != null) {
            target.ⴊ((Exception)failure);
            target.ⴊ(u2168.ᔻ(4508, 22, 39), target.Ầ);
          } else {
            target.ⴊ(u2168.ᔻ(4530, 23, 33), target.Ầ);
          } 
          target.ⴊ(failure, eventSource, eventState, true);
          break;
        } 
        case 7:
          this.owner.ⴊ(this.description, this.error);
          break;
        case 8:
          this.owner.ዎ(this.error);
          break;
        default:
          break;
      } 
      this.lock.notifyAll();
    } 
  }
}
